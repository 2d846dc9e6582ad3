/*
 * Shows a grid of coloured pencil buttons under a header styled with a font from the app's assets,
 * and returns the tapped colour to the caller. Each click listener stores one pen constant in
 * currPencil and then calls setCurrentPencil. That method puts the value into a result Intent
 * under CURRENT_PENCIL and closes the screen. WritePad starts this activity for a result and reads
 * the value back in its onActivityResult.
 */
package com.valdaza.kiddiepadfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SelectPencil extends Activity{
	
	/**
	 * Pen values are shared with WritePad. There, ERASER_PEN 0 clears the whole drawing, and
	 * setPencil matches the rest against PENCIL_1 to PENCIL_7 of equal value, so BLACK_PEN 1
	 * selects PENCIL_1 and YELLOW_PEN 7 selects PENCIL_7. Renumbering only one side changes the
	 * colour that gets drawn.
	 */
	final static int ERASER_PEN = 0;
	final static int BLACK_PEN 	= 1;
	final static int RED_PEN 	= 2;
	final static int PINK_PEN 	= 3;
	final static int BLUE_PEN 	= 4;
	final static int LIGHT_BLUE_PEN = 5;
	final static int GREEN_PEN 	= 6;
	final static int YELLOW_PEN = 7;
	
	/**
	 * WritePad reads the result under its own CURRENT_PENCIL, so both strings must stay equal.
	 */
	final static String CURRENT_PENCIL  = "currentPencil";
	
	/**
	 * Each click listener writes this immediately before setCurrentPencil sends it, so the
	 * returned value is always the last button tapped.
	 */
	private int currPencil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pencil_option);
        
        // The font file must exist under assets with exactly this name.
        Typeface face = Typeface.createFromAsset(getAssets(), "animeace_b.ttf");

        TextView dropText = (TextView)findViewById(R.id.header);
        dropText.setTypeface(face);
        dropText.setTextSize(20);
        dropText.setTextColor(Color.WHITE);

        /* Radius is 1, dx/dy are both -2. */
        dropText.setShadowLayer(1, -2, -2, Color.BLACK);

        //dx - set to negative to go to the left
        //dy - when set to negative it goes up, when set to positive it goes down
        
        Button btn_pencil_black = (Button)findViewById(R.id.btn_pencil_black);
        btn_pencil_black.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		currPencil = BLACK_PEN;
        		setCurrentPencil();
        	}
        });
        
        Button btn_pencil_red = (Button)findViewById(R.id.btn_pencil_red);
        btn_pencil_red.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		currPencil = RED_PEN;
        		setCurrentPencil();
        	}
        });
        
        Button btn_pencil_pink = (Button)findViewById(R.id.btn_pencil_pink);
        btn_pencil_pink.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		currPencil = PINK_PEN;
        		setCurrentPencil();
        	}
        });
        
      Button btn_pencil_blue = (Button)findViewById(R.id.btn_pencil_blue);
      btn_pencil_blue.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		currPencil = BLUE_PEN;
      		setCurrentPencil();
      	}
      });
      
      Button btn_pencil_light_blue = (Button)findViewById(R.id.btn_pencil_light_blue);
      btn_pencil_light_blue.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		currPencil = LIGHT_BLUE_PEN;
      		setCurrentPencil();
      	}
      });
      
      Button btn_pencil_green = (Button)findViewById(R.id.btn_pencil_green);
      btn_pencil_green.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		currPencil = GREEN_PEN;
      		setCurrentPencil();
      	}
      });
      
      Button btn_pencil_yellow = (Button)findViewById(R.id.btn_pencil_yellow);
      btn_pencil_yellow.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		currPencil = YELLOW_PEN;
      		setCurrentPencil();
      	}
      });
    }
   
    /**
     * Sets RESULT_OK with the chosen pen and finishes. Leaving by the back button instead returns
     * no RESULT_OK, so WritePad keeps its current pencil.
     */
    private void setCurrentPencil() {
    	Intent resultIntent = new Intent();
    	resultIntent.putExtra(CURRENT_PENCIL, currPencil);
    	
    	setResult(RESULT_OK, resultIntent);
		finish();
    }
    
}
