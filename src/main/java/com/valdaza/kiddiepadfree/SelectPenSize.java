package com.valdaza.kiddiepadfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Pen-size picker opened for a result. It marks the size that it is handed and returns the tapped
 * one as a zero-based index; WritePad draws (index + 1) * DEF_PEN_SIZE wide.
 */
public class SelectPenSize extends Activity {
	
	final static String CURRENT_PEN_SIZE = "currentPenSize";
	
	/** Sizes 5, 10, 15 and 20 wide, in index order. */
	final static int[] BUTTONS = { R.id.btn_pen_5, R.id.btn_pen_10, R.id.btn_pen_15, R.id.btn_pen_20 };
	
	private int currPenSize;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pen_size_option);
		
		currPenSize = getIntent().getIntExtra(CURRENT_PEN_SIZE, 0);
		for (int i = 0; i < BUTTONS.length; i++) {
			final int size = i;
			Button btn = (Button)findViewById(BUTTONS[i]);
			btn.setSelected(size == currPenSize);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					currPenSize = size;
					setCurrentPenSize();
				}
			});
		}
	}
	
	/**
	 * Returns currPenSize under CURRENT_PEN_SIZE with RESULT_OK. Backing out returns nothing, so
	 * the pen keeps its size.
	 */
	private void setCurrentPenSize() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(CURRENT_PEN_SIZE, currPenSize);
		
		setResult(RESULT_OK, resultIntent);
		finish();
	}
}
