package com.valdaza.kiddiepadfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as a user does: from the start screen to the pad, and from the pad to a picker and
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PadTest {

	ActivityController<WritePad> padController;
	WritePad pad;
	WritePadView view;

	/** Taps a type button on the start screen and waits out the pad's delayed first start. */
	void openPad(int typeButton) throws InterruptedException {
		SelectType start = Robolectric.buildActivity(SelectType.class).setup().get();
		start.findViewById(typeButton).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(WritePad.class.getName(), next.getComponent().getClassName());
		padController = Robolectric.buildActivity(WritePad.class, next).setup();
		pad = padController.get();
		view = (WritePadView) pad.findViewById(R.id.graphics_holder);
		for (int i = 0; i < 500 && view.img_back == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps a pad button that opens a picker, and starts the picker with the intent that it sent. */
	<T extends Activity> T openPicker(int button, Class<T> picker) {
		pad.findViewById(button).performClick();
		Intent sent = shadowOf(pad).peekNextStartedActivityForResult().intent;
		assertEquals(picker.getName(), sent.getComponent().getClassName());
		return Robolectric.buildActivity(picker, sent).setup().get();
	}

	/** Hands what the finished picker returned back to the pad. */
	void returnTo(Activity picker) {
		Intent sent = shadowOf(pad).getNextStartedActivityForResult().intent;
		shadowOf(pad).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** A finger drag on the pad in a straight line. */
	void drag(float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@After
	public void closePad() {
		if (padController != null)
			padController.pause().stop().destroy();
		padController = null;
	}
}
