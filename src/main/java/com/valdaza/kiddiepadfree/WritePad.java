/*
 * Runs the drawing screen: a WritePadView renders strokes over a paper image chosen by type and
 * index, with buttons for pencil colour, paper, pen size, clearing and saving. The pencil, paper
 * and size buttons stop the view's render thread, set a flag and start a picker activity for a
 * result; onActivityResult applies the returned value and clears the flag. onPause finishes the
 * activity unless one of those flags is set. A 500 ms timer in onCreate starts rendering and sets
 * the first paper, and the status flag lets onResume restart rendering only after that.
 */
package com.valdaza.kiddiepadfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class WritePad extends Activity{
	
	/**
	 * Request codes that onActivityResult uses to tell which picker is returning.
	 */
	final static int ACTIVITY_GET_PENCIL = 1;
	final static int ACTIVITY_GET_PAPER = 2;
	final static int ACTIVITY_GET_PEN_SIZE = 3;
	
	/**
	 * Same values that SelectPencil sends. onActivityResult turns ERASER_PEN into a full erase,
	 * and setPencil matches the others against PENCIL_1 to PENCIL_7 of equal value.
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
	 * Same values that SelectType sends; setPaper uses them to choose which image array currPaper
	 * indexes.
	 */
	final static int BLANK_PAPER = 1;
	final static int CHAR_PAPER = 2;
	final static int NUMBER_PAPER = 3;
	final static int SHAPE_PAPER = 4;
	
	final static int PAD_1 = 1;
	final static int PAD_2 =  2;
	final static int PAD_3 = 3;
	final static int PAD_4 = 4;
	
	final static int PENCIL_1 = 1;
	final static int PENCIL_2 =  2;
	final static int PENCIL_3 = 3;
	final static int PENCIL_4 = 4;
	final static int PENCIL_5 = 5;
	final static int PENCIL_6 = 6;
	final static int PENCIL_7 = 7;
	
	
	
	/**
	 * Extra keys shared with SelectType and the picker activities. CURRENT_PEN_SIZE carries a
	 * zero-based size, while currPenSize is one-based.
	 */
	final static String CURRENT_PAPER_TYPE  = "currentPaperType";
	final static String CURRENT_PENCIL  = "currentPencil";
	final static String CURRENT_PAPER   = "currentPaper";
	final static String CURRENT_PEN_SIZE = "currentPenSize";
	
	private int currPaperType = BLANK_PAPER;
	private int currPencil = BLACK_PEN;
	/**
	 * Index into the array chosen by currPaperType. setPaper does not range-check it, so it must
	 * stay below that array's length: 4, 26, 10 or 6.
	 */
	private int currPaper = 0;
	/**
	 * Width step: the width passed to the view is currPenSize times this, so size 3 gives 15.
	 */
	final static int DEF_PEN_SIZE = 5;
	private int currPenSize = 2;
	
	/**
	 * Flags checked by onPause. A picker button sets one before starting its activity, so the
	 * pause that follows does not finish this screen, and onActivityResult clears it again.
	 */
	private boolean selectPencil = false;
	private boolean selectPaper = false;
	private boolean selectPenSize = false;
	
	/**
	 * Becomes true once the delayed start task has run; until then onResume does not start the
	 * render thread.
	 */
	private boolean status = false;
	
	private WritePadView mySurfaceView;
	
	/**
	 * Paper images for each type. The index returned under CURRENT_PAPER must fit whichever array
	 * setPaper picks.
	 */
	public static Integer[] blankPaper = {R.drawable.pad_1, R.drawable.pad_2, R.drawable.pad_3, R.drawable.pad_4};
	public static Integer[] charPaper = {R.drawable.letter_a, R.drawable.letter_b, R.drawable.letter_c, R.drawable.letter_d, R.drawable.letter_e, R.drawable.letter_f, R.drawable.letter_g,
			R.drawable.letter_h, R.drawable.letter_i, R.drawable.letter_j, R.drawable.letter_k, R.drawable.letter_l, R.drawable.letter_m, R.drawable.letter_n, R.drawable.letter_o,
			R.drawable.letter_p, R.drawable.letter_q, R.drawable.letter_r, R.drawable.letter_s, R.drawable.letter_t, R.drawable.letter_u, R.drawable.letter_v, R.drawable.letter_w,
			R.drawable.letter_x, R.drawable.letter_y, R.drawable.letter_z };
	public static Integer[] numberPaper = {R.drawable.number_0, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3, R.drawable.number_4, R.drawable.number_5, R.drawable.number_6,
			R.drawable.number_7, R.drawable.number_8, R.drawable.number_9 };
	public static Integer[] shapePaper = {R.drawable.shape_circle, R.drawable.shape_triangle, R.drawable.shape_square, R.drawable.shape_rectangle, R.drawable.shape_pentagon, R.drawable.shape_star };
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	// The interstitial is created and its load started before super.onCreate, outside the try
    	// block.
    	interstitial = new InterstitialAd(this);
    	interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	  AdRequest adRequest = new AdRequest.Builder().build();
    	  interstitial.loadAd(adRequest);
    	
        // Any exception during setup is only printed. The activity stays open with whatever views
        // were wired before the failure.
        try {
	    	super.onCreate(savedInstanceState);
	        setContentView(R.layout.writepad);
	        selectPencil = false;
	        Bundle extras = getIntent().getExtras(); 
	        // getInt returns 0 when the bundle exists but lacks the key. 0 matches no paper type,
	        // so setPaper then keeps blankPaper[0].
	        currPaperType = extras != null ? extras.getInt(CURRENT_PAPER_TYPE) : BLANK_PAPER;
  
		        Button btn_getPencil= (Button)findViewById(R.id.btn_pencil);
		        btn_getPencil.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	// The render thread is stopped before the picker opens. onResume starts it
		            	// again on return, because status is already true by then.
		            	mySurfaceView.stopThread();
		            	selectPencil = true;
		            	
		            	Intent i = new Intent(getApplicationContext(), SelectPencil.class);
		            	startActivityForResult(i, ACTIVITY_GET_PENCIL);
		            }
		        });
		        
		        Button btn_menu= (Button)findViewById(R.id.btn_menu);
		        btn_menu.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	// Saves only when the view's chPos holds at least one entry; otherwise the
		            	// tap does nothing.
		            	if (mySurfaceView.chPos.size() > 0){
		            		saveView();
		            	}
		            	
		        	}
		        });
		        
			    Button btn_getPaper= (Button)findViewById(R.id.btn_paper);
			    btn_getPaper.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View v) {
				        //Create ad request.
					        AdRequest adRequest = new AdRequest.Builder().build();
					   
					        // Begin loading your interstitial.
					         interstitial.loadAd(adRequest);
			            	// A fresh interstitial load is requested on every tap, and
			            	// displayInterstitial below shows an ad only if a load has already
			            	// completed.
			            	mySurfaceView.stopThread();
			            	selectPaper = true;
			            	
			            	Intent i = new Intent(getApplicationContext(), SelectPaper.class);
			            	// SelectPaper receives both the current index and the current type,
			            	// and its chosen index comes back under CURRENT_PAPER.
			            	i.putExtra(CURRENT_PAPER, currPaper);
			            	i.putExtra(CURRENT_PAPER_TYPE, currPaperType);
			            	startActivityForResult(i, ACTIVITY_GET_PAPER);
			            	
			            	displayInterstitial();
			            }
			    });
		        
			    Button btn_getSize= (Button)findViewById(R.id.btn_size);
			    btn_getSize.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View v) {
			            	mySurfaceView.stopThread();
				            	// This button sets selectPaper, so onPause keeps the activity
				            	// alive, and the pen-size branch of onActivityResult clears that
				            	// same flag.
				            	selectPaper = true;
				            	
				            	Intent i = new Intent(getApplicationContext(), SelectPenSize.class);
				            	// Sent zero-based: currPenSize 2 goes out as 1, and
				            	// onActivityResult adds 1 back.
				            	i.putExtra(CURRENT_PEN_SIZE, currPenSize-1);
				            	startActivityForResult(i, ACTIVITY_GET_PEN_SIZE);
			            }
			    });
		        
			    Button btn_eraser= (Button)findViewById(R.id.btn_erase);
			    btn_eraser.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View v) {
			            	// Rendering is halted while eraseAll clears the drawing, then
			            	// restarted.
			            	mySurfaceView.stopThread();
			            	mySurfaceView.eraseAll();
			            	
			            	mySurfaceView.startThread();
			            }
			    });
			    
			    mySurfaceView = (WritePadView) findViewById(R.id.graphics_holder);       
			    // Created on the main thread, so posting to it moves the timer's work from the
			    // Timer thread onto the UI thread, where the view is touched.
			    final Handler handler = new Handler();
			    
			    Timer t = new Timer();
			    // Runs once after 500 ms, since schedule with a single delay does not repeat.
			    t.schedule(new TimerTask() { 
			    public void run() { 
				        handler.post(new Runnable() { 
					        public void run() { 
						        // Start the rendering thread 
						        mySurfaceView.startThread();
						        // Set paper for the writepad
						        setPaper();
						       
						        status = true;
					        } 
				        }); 
			    } 
			    }, 500); 
	      } catch (Exception e)
	        {
	            e.printStackTrace();
	        }
      
	    displayInterstitial();
	    
       
    }
    
    // Set pencil color
    private void setPencil()
    {
    	Button btn_getPencil= (Button)findViewById(R.id.btn_pencil);
    	
    	// Each colour that SelectPencil returns equals one PENCIL constant. Any other value falls
    	// to default, which leaves both the colour and the button image unchanged.
    	switch(currPencil)
    	{
    		case PENCIL_1: // Pencil 1
    			btn_getPencil.setBackgroundResource(R.drawable.pencil_dropdown);
    			mySurfaceView.setColor(Color.BLACK);
    			break;
    		
    		case PENCIL_2: 
    			btn_getPencil.setBackgroundResource(R.drawable.red_pencil_dropdown);
    			mySurfaceView.setColor(0xFFDE0002);
    			break;
    			
    		case PENCIL_3:
    			btn_getPencil.setBackgroundResource(R.drawable.pink_pencil_dropdown);
    			mySurfaceView.setColor(0xFFFF6FCF);
    			break;
    			
    		case PENCIL_4:
    			btn_getPencil.setBackgroundResource(R.drawable.blue_pencil_dropdown);
    			mySurfaceView.setColor(0xFF0001D2);
    			break;
    			
    		case PENCIL_5:
    			btn_getPencil.setBackgroundResource(R.drawable.light_blue_pencil_dropdown);
    			mySurfaceView.setColor(0xFF66CCFF);
    			break;
    	
    		case PENCIL_6:
    			btn_getPencil.setBackgroundResource(R.drawable.green_pencil_dropdown);
    			mySurfaceView.setColor(0xFF008040);
    			break;
    			
    		case PENCIL_7:
    			btn_getPencil.setBackgroundResource(R.drawable.yellow_pencil_dropdown);
    			mySurfaceView.setColor(0xFFFFFF00);
    			break;
    			
    		default:
    	}
    }
    
    // Set paper background
    private void setPaper()
    {
    	// Defaults to the first blank pad, which is kept when currPaperType matches none of the
    	// four cases.
    	int paper = blankPaper[0];
    	switch(currPaperType)
    	{
    		case BLANK_PAPER:
    			paper = blankPaper[currPaper];
    			break;
    		
    		case CHAR_PAPER:
    			paper = charPaper[currPaper];
    			break;
    			
    		case NUMBER_PAPER:
    			paper = numberPaper[currPaper];
    			break;
    			
    		case SHAPE_PAPER:
    			paper = shapePaper[currPaper];
    			break;
    		
    		default:
    	}
    	
    	mySurfaceView.setPaper(paper);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Each branch reads the result only on RESULT_OK, so a cancelled picker leaves the current
    	// choice in place. The flag is cleared either way.
    	if (requestCode == ACTIVITY_GET_PENCIL) {
    		if (resultCode == RESULT_OK) {
    			Bundle extras = data.getExtras(); 
    			// A missing extras bundle falls back to black. ERASER_PEN clears the drawing
    			// instead of changing the colour.
    			currPencil = extras != null ? extras.getInt(CURRENT_PENCIL) : BLACK_PEN;
    			
    			if (currPencil == ERASER_PEN)
    				mySurfaceView.eraseAll();
	    		else
	    			setPencil();
    		}
    		selectPencil = false;
    	} else if (requestCode == ACTIVITY_GET_PAPER) {
    		if (resultCode == RESULT_OK) {
    			Bundle extras = data.getExtras(); 
    			// The new index is applied at once to the current paper type, and it must fit that
    			// type's array.
    			currPaper = extras != null ? extras.getInt(CURRENT_PAPER) : 0;
    			
    			setPaper();
    		}
    		selectPaper = false;
    	} else if (requestCode == ACTIVITY_GET_PEN_SIZE) {
    		if (resultCode == RESULT_OK) {
    			
    			Bundle extras = data.getExtras(); 
    			// A returned 2 becomes size 3 and width 15; with no extras the size is 1 and the
    			// width is 5.
    			currPenSize = extras != null ? (extras.getInt(CURRENT_PEN_SIZE)+1) : 1;
    			mySurfaceView.setPenSize(currPenSize*DEF_PEN_SIZE);
    		}
    		selectPaper = false;
    	}
    }
    
    private void saveView()
    {
    	// Images go to a WritingPad folder at the external storage root. mkdir's result is
    	// ignored: that does no harm when the folder already exists, and otherwise the file open
    	// below throws into the catch.
    	String newFolder = "/WritingPad";
    	String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
    	File myNewFolder = new File(extStorageDirectory + newFolder);
	    myNewFolder.mkdir();
    		 	
     	// Saves the view's img_back bitmap as it stands at this moment.
     	Bitmap img_back = mySurfaceView.img_back;
     	
     	try {
			 // Timestamped names keep saves distinct unless two happen within the same
			 // millisecond.
			 String filename = "pad_" + System.currentTimeMillis() + ".png";
			 File file = new File(Environment.getExternalStorageDirectory() +  newFolder, filename);
			
			 FileOutputStream fos = new FileOutputStream(file);
			 
			 if (fos != null) {        
				img_back.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				showMessage("Saved to " + Environment.getExternalStorageDirectory() + newFolder + "/" + filename);
			 }
    	} catch (Exception e) {
             // A failed save is logged, and the user is told.
             showMessage("Unable to save image.");
             Log.d("DEBUG", "Unable to save image. "+e.getLocalizedMessage());
        }


    }
    
    /**
     * Short toast on the application context, used for both save success and failure.
     */
    public void showMessage(CharSequence str) {
    	Context context = getApplicationContext();
    	CharSequence text = str;
    	int duration = Toast.LENGTH_SHORT;

    	Toast toast = Toast.makeText(context, text, duration);
    	toast.show();
    }
    
    @Override
    protected void onPause() 
    {
        // Rendering is stopped first in every case. Leaving for anything other than a picker, such
        // as switching apps, then finishes the activity.
        mySurfaceView.stopThread();
        super.onPause();
        if (!selectPencil  && !selectPaper && !selectPenSize)
        	finish();
    }
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	
    	// status prevents a start before the delayed task in onCreate has set up the view.
    	if (status)
    		mySurfaceView.startThread();
    }
    
    @Override
    protected void onStop() 
    {
    	// stopThread runs here again after onPause, and once more in onDestroy, so repeated calls
    	// must be harmless.
    	mySurfaceView.stopThread();
    	super.onStop();
    }

    @Override
    protected void onDestroy() 
    {
    	mySurfaceView.stopThread();
    	super.onDestroy();
    }
    
    /**
     * Created in onCreate and reloaded by the paper button; displayInterstitial reads it.
     */
    private InterstitialAd interstitial;
    
    
    /**
     * Shows the ad only once a load has finished. The call at the end of onCreate therefore shows
     * nothing unless the load started moments earlier is already done.
     */
    public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }

   
}
