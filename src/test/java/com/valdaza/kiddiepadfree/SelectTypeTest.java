/*
 * Checks the start screen: that the launcher intent resolves to SelectType, that its four type
 * buttons and the banner are shown, and that each button opens the pad with its type and first
 * paper.
 */
package com.valdaza.kiddiepadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SelectTypeTest extends PadTest {

	@Test
	public void launcherShowsTheFourTypesAndTheBanner() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity that answers MAIN/LAUNCHER in this package must be SelectType.
		assertEquals(SelectType.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name);

		SelectType start = Robolectric.buildActivity(SelectType.class, launch).setup().get();
		for (int id : new int[] { R.id.btn_option_blank, R.id.btn_option_a, R.id.btn_option_1, R.id.btn_option_shape })
			assertTrue(start.findViewById(id).isShown());
		assertTrue(start.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void eachTypeOpensThePadStraightAwayOnItsFirstPaper() throws Exception {
		// Each row: the start screen's button, the type the pad must receive, and the drawable
		// that must be its first paper.
		int[][] types = { { R.id.btn_option_blank, SelectType.BLANK_PAPER, R.drawable.pad_1 },
				{ R.id.btn_option_a, SelectType.CHAR_PAPER, R.drawable.letter_a },
				{ R.id.btn_option_1, SelectType.NUMBER_PAPER, R.drawable.number_0 },
				{ R.id.btn_option_shape, SelectType.SHAPE_PAPER, R.drawable.shape_circle } };
		for (int[] type : types) {
			// No ad is ever filled here, so the tap goes straight to the pad.
			openPad(type[0]);
			assertEquals(type[1], pad.getIntent().getIntExtra(SelectType.CURRENT_PAPER_TYPE, 0));
			int paper = BitmapFactory.decodeResource(pad.getResources(), type[2]).getPixel(0, 0);
			// The drawable's corner pixel is taken as the colour that the scaled paper shows at
			// the view's centre.
			assertEquals(paper, view.img_back.getPixel(view.getWidth() / 2, view.getHeight() / 2));
			// Each openPad builds a new pad, so the previous one is closed before the next type.
			closePad();
		}
	}
}
