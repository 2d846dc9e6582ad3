/*
 * Drives each picker from the pad through PadTest's helpers: tap the pad's button, tap a choice in
 * the picker, check what the picker returns, hand that back to the pad, then check the pad's
 * pixels.
 */
package com.valdaza.kiddiepadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import org.junit.Test;

public class PickersTest extends PadTest {

	@Test
	public void pickedPencilComesBackAndBackingOutKeepsIt() throws Exception {
		openPad(R.id.btn_option_blank);
		SelectPencil picker = openPicker(R.id.btn_pencil, SelectPencil.class);
		picker.findViewById(R.id.btn_pencil_red).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(SelectPencil.RED_PEN, shadowOf(picker).getResultIntent().getIntExtra(SelectPencil.CURRENT_PENCIL, -1));
		returnTo(picker);

		picker = openPicker(R.id.btn_pencil, SelectPencil.class);
		// Backing out must return RESULT_CANCELED with no intent, and the pad must keep the red
		// picked before.
		picker.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getResultIntent());
		returnTo(picker);

		// The colour that both the pencil button's icon and a fresh stroke must show once red is
		// picked.
		int red = 0xFFDE0002;
		BitmapDrawable icon = (BitmapDrawable) pad.findViewById(R.id.btn_pencil).getBackground();
		assertEquals(red, icon.getBitmap().getPixel(0, 0));
		drag(20, 100, 200, 100);
		assertEquals(red, view.img_back.getPixel(100, 100));
	}

	@Test
	public void pickedPaperOfTheTypeBecomesThePadsPaper() throws Exception {
		openPad(R.id.btn_option_a);
		SelectPaper picker = openPicker(R.id.btn_paper, SelectPaper.class);
		ViewGroup papers = (ViewGroup) picker.findViewById(R.id.papers);
		// The character type lists 26 papers, and the pad starts on index 0, which the picker
		// marks as selected.
		assertEquals(26, papers.getChildCount());
		assertTrue(papers.getChildAt(0).isSelected());
		papers.getChildAt(2).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra(SelectPaper.CURRENT_PAPER, -1));
		returnTo(picker);

		// The drawable's corner pixel is taken as the colour that the scaled paper shows at (100,
		// 100), where nothing has been drawn.
		int letterC = BitmapFactory.decodeResource(pad.getResources(), R.drawable.letter_c).getPixel(0, 0);
		assertEquals(letterC, view.img_back.getPixel(100, 100));
		// Opened again, the picker marks the paper that the pad now has.
		papers = (ViewGroup) openPicker(R.id.btn_paper, SelectPaper.class).findViewById(R.id.papers);
		assertTrue(papers.getChildAt(2).isSelected());
		assertFalse(papers.getChildAt(1).isSelected());
	}

	@Test
	public void pickedPenSizeSetsTheStrokeWidth() throws Exception {
		openPad(R.id.btn_option_blank);
		SelectPenSize picker = openPicker(R.id.btn_size, SelectPenSize.class);
		// The pad starts on index 1, the 10-wide button, and passes that index in the picker's
		// intent; otherwise the default 0 would mark the 5-wide one.
		assertTrue(picker.findViewById(R.id.btn_pen_10).isSelected());
		assertFalse(picker.findViewById(R.id.btn_pen_5).isSelected());
		picker.findViewById(R.id.btn_pen_20).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra(SelectPenSize.CURRENT_PEN_SIZE, -1));
		returnTo(picker);

		drag(20, 100, 200, 100);
		// Counts only fully black pixels down the column at x = 100 over rows 80 to 119; the
		// stroke at y = 100 is anti-aliased, so its soft edges are not pure black, and index 3,
		// the 20-wide size, should give 20.
		int width = 0;
		for (int y = 80; y < 120; y++)
			if (view.img_back.getPixel(100, y) == 0xFF000000)
				width++;
		assertEquals(20, width);
	}
}
