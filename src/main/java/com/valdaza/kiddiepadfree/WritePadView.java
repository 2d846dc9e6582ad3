package com.valdaza.kiddiepadfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * The pad that WritePad drives. Strokes are drawn onto img_back, the current paper scaled to the
 * view, and a rendering thread puts img_back on the surface while it runs.
 */
public class WritePadView extends SurfaceView implements Runnable {
	
	/** The pad: the current paper with the strokes on it. WritePad saves it as it is. */
	public Bitmap img_back;
	
	/** The points drawn on the current sheet. WritePad saves only when there are some. */
	public ArrayList<PointF> chPos = new ArrayList<PointF>();
	
	private Bitmap paper;
	private Canvas pad;
	private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX, lastY;
	
	private Thread thread;
	private volatile boolean running = false;
	
	public WritePadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// WritePad starts with a black pen of size 2, which is 2 * DEF_PEN_SIZE wide.
		pen.setColor(Color.BLACK);
		pen.setStrokeWidth(2 * WritePad.DEF_PEN_SIZE);
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeCap(Paint.Cap.ROUND);
	}
	
	public void startThread() {
		running = true;
		thread = new Thread(this, "WritePadView");
		thread.start();
	}
	
	/**
	 * Ends the rendering thread and waits for it. Does nothing when no thread runs.
	 */
	public void stopThread() {
		running = false;
		if (thread == null)
			return;
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		thread = null;
	}
	
	@Override
	public void run() {
		SurfaceHolder holder = getHolder();
		while (running) {
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				// No surface yet: wait about a frame rather than spin.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			synchronized (this) {
				if (img_back != null)
					canvas.drawBitmap(img_back, 0, 0, null);
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		synchronized (this) {
			// Before the first paper there is no pad to draw on.
			if (img_back == null)
				return true;
			if (event.getAction() != MotionEvent.ACTION_DOWN)
				pad.drawLine(lastX, lastY, x, y, pen);
			chPos.add(new PointF(x, y));
		}
		lastX = x;
		lastY = y;
		return true;
	}
	
	public void setColor(int colour) {
		pen.setColor(colour);
	}
	
	public void setPenSize(int width) {
		pen.setStrokeWidth(width);
	}
	
	/**
	 * Puts the paper on the pad, scaled to the view, as a fresh sheet.
	 */
	public synchronized void setPaper(int drawableId) {
		Bitmap b = BitmapFactory.decodeResource(getResources(), drawableId);
		paper = Bitmap.createScaledBitmap(b, getWidth(), getHeight(), true);
		eraseAll();
	}
	
	/**
	 * Clears the strokes and keeps the current paper.
	 */
	public synchronized void eraseAll() {
		chPos.clear();
		if (paper == null)
			return;
		img_back = paper.copy(Bitmap.Config.ARGB_8888, true);
		pad = new Canvas(img_back);
	}
}
