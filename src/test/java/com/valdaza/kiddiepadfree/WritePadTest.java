/*
 * Checks the pad's own buttons and touch drawing: a drag inks the pad, erase restores the bare
 * paper, save writes a PNG only after drawing, and pausing stops rendering but finishes the pad
 * only when no picker is open.
 */
package com.valdaza.kiddiepadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class WritePadTest extends PadTest {

	@Test
	public void dragDrawsALineInThePenColour() throws Exception {
		openPad(R.id.btn_option_blank);
		int paper = view.img_back.getPixel(100, 100);
		drag(20, 100, 200, 100);
		assertEquals(Color.BLACK, view.img_back.getPixel(100, 100));
		// A point 50 pixels below the stroke at y = 100 must still show the paper.
		assertEquals(paper, view.img_back.getPixel(100, 150));
		assertTrue(view.chPos.size() > 0);
	}

	@Test
	public void eraseKeepsOnlyThePaper() throws Exception {
		openPad(R.id.btn_option_a);
		// An immutable snapshot of the bare paper, taken before drawing, to compare with the pad
		// after erasing.
		Bitmap paper = view.img_back.copy(Bitmap.Config.ARGB_8888, false);
		drag(20, 100, 200, 100);
		pad.findViewById(R.id.btn_erase).performClick();
		assertTrue(paper.sameAs(view.img_back));
		assertEquals(0, view.chPos.size());
	}

	@Test
	public void saveWritesTheDrawnPadAndNothingWhenUntouched() throws Exception {
		openPad(R.id.btn_option_1);
		File folder = new File(Environment.getExternalStorageDirectory(), "WritingPad");
		pad.findViewById(R.id.btn_menu).performClick();
		// With nothing drawn, saving must leave the folder absent or empty and show no toast.
		assertTrue(folder.list() == null || folder.list().length == 0);
		assertNull(ShadowToast.getTextOfLatestToast());

		drag(20, 100, 200, 100);
		pad.findViewById(R.id.btn_menu).performClick();
		String[] saved = folder.list();
		assertEquals(1, saved.length);
		assertTrue(saved[0].matches("pad_\\d+\\.png"));
		assertTrue(BitmapFactory.decodeStream(new FileInputStream(new File(folder, saved[0]))).sameAs(view.img_back));
		assertEquals("Saved to " + folder + "/" + saved[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseFinishesThePadUnlessAPickerIsOpen() throws Exception {
		openPad(R.id.btn_option_shape);
		int rendering = renderingThreads();
		SelectPencil picker = openPicker(R.id.btn_pencil, SelectPencil.class);
		// Pausing with a picker open must keep the pad, with one rendering thread fewer.
		padController.pause();
		assertFalse(pad.isFinishing());
		assertEquals(rendering - 1, renderingThreads());

		picker.findViewById(R.id.btn_pencil_green).performClick();
		returnTo(picker);
		// Resuming starts a new rendering thread, and a pause with no picker open then finishes
		// the pad.
		padController.resume();
		assertEquals(rendering, renderingThreads());
		padController.pause();
		assertTrue(pad.isFinishing());
		assertEquals(rendering - 1, renderingThreads());
	}

	/**
	 * Counts live threads that carry WritePadView's thread name; the test compares against a
	 * baseline rather than a fixed number.
	 */
	private static int renderingThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("WritePadView") && t.isAlive())
				n++;
		return n;
	}
}
