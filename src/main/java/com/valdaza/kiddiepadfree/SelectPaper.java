package com.valdaza.kiddiepadfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Paper picker opened for a result. It shows WritePad's papers of the type that it is handed,
 * marks the current one and returns the tapped one's index in that type's array.
 */
public class SelectPaper extends Activity {
	
	final static String CURRENT_PAPER_TYPE = "currentPaperType";
	final static String CURRENT_PAPER = "currentPaper";
	
	private int currPaper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paper_option);
		
		currPaper = getIntent().getIntExtra(CURRENT_PAPER, 0);
		// The same choice as WritePad's setPaper: an unknown type shows the blank pads.
		Integer[] papers;
		switch (getIntent().getIntExtra(CURRENT_PAPER_TYPE, WritePad.BLANK_PAPER)) {
			case WritePad.CHAR_PAPER:
				papers = WritePad.charPaper;
				break;
			case WritePad.NUMBER_PAPER:
				papers = WritePad.numberPaper;
				break;
			case WritePad.SHAPE_PAPER:
				papers = WritePad.shapePaper;
				break;
			default:
				papers = WritePad.blankPaper;
		}
		
		LinearLayout list = (LinearLayout)findViewById(R.id.papers);
		int height = (int)(160 * getResources().getDisplayMetrics().density);
		int frame = height / 16;
		for (int i = 0; i < papers.length; i++) {
			final int index = i;
			ImageView paper = new ImageView(this);
			paper.setImageResource(papers[i]);
			paper.setScaleType(ImageView.ScaleType.FIT_CENTER);
			paper.setBackgroundResource(R.drawable.option_frame);
			paper.setPadding(frame, frame, frame, frame);
			paper.setSelected(index == currPaper);
			paper.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					currPaper = index;
					setCurrentPaper();
				}
			});
			list.addView(paper, LinearLayout.LayoutParams.MATCH_PARENT, height);
		}
	}
	
	/**
	 * Returns currPaper under CURRENT_PAPER with RESULT_OK. Backing out returns nothing, so the pad
	 * keeps its paper.
	 */
	private void setCurrentPaper() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(CURRENT_PAPER, currPaper);
		
		setResult(RESULT_OK, resultIntent);
		finish();
	}
}
