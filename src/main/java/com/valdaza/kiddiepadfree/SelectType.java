/*
 * Presents four paper choices and opens the drawing screen with the chosen type. Each button first
 * tries to show a full-screen interstitial ad, then starts WritePad with one paper constant under
 * CURRENT_PAPER_TYPE. onCreate also loads a banner AdView, whose pause, resume and destroy follow
 * this activity's lifecycle callbacks. It also starts loading the interstitial, which
 * displayInterstitial shows later only if it is ready.
 */
package com.valdaza.kiddiepadfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectType extends Activity {
	
	public Integer[] imgIDs = { 
    		R.drawable.option_blank,
    		R.drawable.option_a,
    		R.drawable.option_1,
    		R.drawable.option_shape
    };
    
    /**
     * The key and values must match WritePad's CURRENT_PAPER_TYPE and paper constants, which pick
     * the image array in its setPaper; for example, NUMBER_PAPER 3 selects numberPaper.
     */
    final static String CURRENT_PAPER_TYPE  = "currentPaperType";
    
    final static int BLANK_PAPER = 1;
    final static int CHAR_PAPER = 2;
    final static int NUMBER_PAPER = 3;
    final static int SHAPE_PAPER = 4;
    private AdView adView;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Button btn_option_blank = (Button)findViewById(R.id.btn_option_blank);
        btn_option_blank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// displayInterstitial returns at once when no ad has loaded, so the tap still
            	// opens WritePad, just without an ad.
            	displayInterstitial();
            	
            	Intent i = new Intent(getApplicationContext(), WritePad.class);
            	// WritePad reads this extra in onCreate and falls back to BLANK_PAPER only when
            	// the intent has no extras bundle at all.
            	i.putExtra(CURRENT_PAPER_TYPE, BLANK_PAPER);
          
            	startActivity(i);
            }
        });
        
        Button btn_option_a = (Button)findViewById(R.id.btn_option_a);
        btn_option_a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	displayInterstitial();
            	Intent i = new Intent(getApplicationContext(), WritePad.class);
            	i.putExtra(CURRENT_PAPER_TYPE, CHAR_PAPER);
              
            	startActivity(i);
            }
        });
        
        Button btn_option_1 = (Button)findViewById(R.id.btn_option_1);
        btn_option_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	displayInterstitial();
            	Intent i = new Intent(getApplicationContext(), WritePad.class);
            	i.putExtra(CURRENT_PAPER_TYPE, NUMBER_PAPER);
            	
            	startActivity(i);
            }
        });
        
        Button btn_option_shape = (Button)findViewById(R.id.btn_option_shape);
        btn_option_shape.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	displayInterstitial();
            	Intent i = new Intent(getApplicationContext(), WritePad.class);
            	i.putExtra(CURRENT_PAPER_TYPE, SHAPE_PAPER);
            	
            	startActivity(i);
            }
        });
        
        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
   
        // Create ad request.
        AdRequest adRequest2= new AdRequest.Builder().build();
   
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest2);
    }
	
	
	/**
	 * Assigned in onCreate before any button tap can be delivered, so displayInterstitial finds it
	 * set.
	 */
	private InterstitialAd interstitial;
	
	
	@Override
	  public void onPause() {
	    // The banner is paused before super.onPause and resumed after super.onResume, so it stays
	    // idle whenever the activity is not in the foreground.
	    adView.pause();
	    super.onPause();
	  }
	  @Override
	  public void onResume() {
	    super.onResume();
	    adView.resume();
	  }
	  @Override
	  public void onDestroy() {
	    // The banner is destroyed before the activity's own teardown runs.
	    adView.destroy();
	    super.onDestroy();
	  }
	/**
	 * Shows the interstitial only when its load has completed and otherwise does nothing, so
	 * callers can invoke it without checking first.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	
}
