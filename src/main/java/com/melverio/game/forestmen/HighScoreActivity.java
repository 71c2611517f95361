/*
 * Shows the saved best score of each of the eight stages in its own text view, plus their sum. The
 * window is full-screen, title-less and kept on, with a custom font and an ad area. All values are
 * read from Preference once in onCreate, so they do not update while the screen stays open.
 */
package com.melverio.game.forestmen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melverio.game.forestmen.global.AdController;
import com.melverio.game.forestmen.global.CustomizeFontMgr;
import com.melverio.game.forestmen.global.Preference;

public class HighScoreActivity extends Activity{

	private CustomizeFontMgr _font;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must come before setContentView, which follows two calls later.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.high_score);
	    _font = new CustomizeFontMgr();
	    _font.init(this, "Decade.ttf");
	    _font.setFont(this);
	    init();
		AdController.initAdArea(this, true);
	}
	
	private void init(){
		((TextView)this.findViewById(R.id.text21)).setText(""+Preference.getBest(this, 1));
		((TextView)this.findViewById(R.id.text22)).setText(""+Preference.getBest(this, 2));
		((TextView)this.findViewById(R.id.text23)).setText(""+Preference.getBest(this, 3));
		((TextView)this.findViewById(R.id.text24)).setText(""+Preference.getBest(this, 4));
		((TextView)this.findViewById(R.id.text25)).setText(""+Preference.getBest(this, 5));
		((TextView)this.findViewById(R.id.text26)).setText(""+Preference.getBest(this, 6));
		((TextView)this.findViewById(R.id.text27)).setText(""+Preference.getBest(this, 7));
		((TextView)this.findViewById(R.id.text28)).setText(""+Preference.getBest(this, 8));
		// Each best is read again instead of reusing the values set above. Example: bests 1200 and
		// 800 with the other six at 0 give 2000.
		long total = Preference.getBest(this, 1) + Preference.getBest(this, 2) + Preference.getBest(this, 3)
		           + Preference.getBest(this, 4) + Preference.getBest(this, 5) + Preference.getBest(this, 6)
				   + Preference.getBest(this, 7) + Preference.getBest(this, 8);
		((TextView)this.findViewById(R.id.text29)).setText(""+total);
	}

}
