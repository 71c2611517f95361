/*
 * Hosts one level in a full-screen, keep-awake window. onCreate reads the display size and the
 * "level" extra, builds the Game and binds it to the OpenGL view, and shows a loading animation
 * until the view side sends msg_hide_loading. Touch-down and D-pad presses become jumps, and a
 * button toggles pause. The handler turns the game's success or fail message into a
 * GameStopActivity launch, then finishes this activity.
 */
package com.melverio.game.forestmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selrorio.AdViewLayout;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.opengl2d.view.OpenglView;

import java.io.IOException;

public class GameActivity extends Activity {

	
	private OpenglView _gameView;
	private Game _game;
	private Display display;
	private int _width;
	private int _height;
	private SoundManager _soundMng;
	private int level;
	private ImageButton btn_pause;
	
	Handler _handler = new Handler() {
		public void handleMessage(Message msg)
		{
			// Handled first, so the Bundle cast below only runs for result messages.
			if (msg.what == R.id.msg_hide_loading) {
				hideLoading();
				return;
			}
			
			Bundle b = (Bundle)msg.obj;
			long time = b.getLong("time");
			int life = b.getInt("life");
			long score = b.getLong("score");
			switch(msg.what){
			case R.id.msg_game_success:
				// On success the next screen gets level + 1, and the result keys are renamed with
				// capitals ("Time", "Life", "Score").
				Intent intent2 = new Intent (GameActivity.this,GameStopActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putInt("level", level+1);
				bundle2.putLong("Time", time);
				bundle2.putInt("Life", life);
				bundle2.putLong("Score", score);
				bundle2.putBoolean("success", true);
				intent2.putExtras(bundle2);
				_soundMng.stopBackground();
				startActivity(intent2);
				finish();
				break;


				
			case R.id.msg_game_fail:
				Intent intent = new Intent (GameActivity.this,GameStopActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("level", level);
				bundle.putLong("Time", time);
				bundle.putInt("Life", life);
				bundle.putLong("Score", score);
				bundle.putBoolean("success", false);
				intent.putExtras(bundle);
				_soundMng.stopBackground();
				startActivity(intent);
				finish();
				break;
			}
		}
	}; 
    /** Called when the activity is first created. */
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android rejects the window feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		_soundMng = SoundManagerFactory.getInstance(this);
		
		WindowManager wm = getWindowManager(); 
		display = wm.getDefaultDisplay();  
		_width  = display.getWidth();
		_height = display.getHeight(); 

		setContentView(R.layout.game);
		// Runs after setContentView, so the ad layout is layered over the game layout.
		toStart();
		// Requires the launching intent to carry extras; getExtras() is null without them, and
		// getInt returns 0 if "level" is absent.
		level = getIntent().getExtras().getInt("level");
		initViews();
		try {
			initGame();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
		
		btn_pause = (ImageButton)findViewById(R.id.btn_pause);
		btn_pause.setImageResource(R.drawable.pause01);
		btn_pause.layout(10, 302, 55, 350);
		btn_pause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View V) {
				if (_game.isPaused()) {
					resumeGame();
				} else {
					pauseGame();										
				}
			}
		});		
		// btn_pause must already be found here, since showLoading hides it.
		showLoading();
    }
    
    /**
     * Set by hideLoading, so if loading ends before the posted runnable runs, the animation is
     * never started.
     */
    private boolean loadingCanceled = false;
    private void showLoading() {
		btn_pause.setVisibility(View.GONE);
		View loading = findViewById(R.id.loading_anim);
		final AnimationDrawable loadingAnim = (AnimationDrawable)loading.getBackground();
		// Posted to the view because the drawable animation is started once the view is on its
		// message queue, not during onCreate.
		loading.post(new Runnable() {
			
			@Override
			public void run() {
				if (!loadingCanceled)
					loadingAnim.start();
			}
		});
    }
    
    private void hideLoading() {
    	loadingCanceled = true;
    	findViewById(R.id.loading_wrapper).setVisibility(View.GONE);
    	btn_pause.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onResume() {    	
    	super.onResume();  
    	// When returning to a paused game, it resumes and then pauses again 50 ms later, so it
    	// ends up paused with the pause02 image and no music.
    	if (_game.isPaused()) {
			resumeGame();				
			_handler.postDelayed(new Runnable(){

				@Override
				public void run() {
					pauseGame();
				}}, 50);
		}
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	
    	// Every onPause pauses the game, so any interruption leaves it paused.
    	pauseGame();
    }
    
    
    
    public void playSound(SoundManager.Type type) {
    	_soundMng.playSoundEffect(type);
    }
    
	private void initViews() {	
		_gameView = (OpenglView)findViewById(R.id.game_area);
	}
	
	private void initGame() throws IOException {
		GLTextures glTexture = new GLTextures();
		_game = new Game(this,_handler, level, glTexture,_width, _height);
		_gameView.bind(_game, glTexture, _width, _height,_handler);
		
		// Fetches the manager from the factory again and starts background music with the level.
		_soundMng = SoundManagerFactory.getInstance(this);
		_soundMng.playBackground();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
	
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			jump();
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returning true consumes every touch; only ACTION_DOWN triggers a jump.
		return true;
	}
	
	private void jump() {
		_game.Jump();
	}

	/**
	 * This runs for both key down and key up; only key down jumps.
	 */
	public boolean dispatchKeyEvent(KeyEvent event){
		switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:			
			case KeyEvent.KEYCODE_DPAD_LEFT:			
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					jump();	
				return true;
		}		
		// Keys other than the D-pad, such as Back, keep their normal handling.
		return super.dispatchKeyEvent(event);
	}
	
	private void pauseGame() {
		btn_pause.setImageResource(R.drawable.pause02);
		_soundMng.stopBackground();
		_game.pause();			
	}
	
	private void resumeGame() {
		btn_pause.setImageResource(R.drawable.pause01);
		_soundMng.playBackground();
		_game.resume();
	}


	public void toStart(){
    	LinearLayout ll = new LinearLayout(this);
		AdViewLayout ad= new AdViewLayout(this,"YOUR_ADVIEW_SDK_KEY"); 
		LinearLayout.LayoutParams lpad = 
			new LinearLayout.LayoutParams(
	   		     LinearLayout.LayoutParams.WRAP_CONTENT,
	   		     LinearLayout.LayoutParams.WRAP_CONTENT
	   		);
		ll.addView(ad, lpad);
		ll.invalidate();
		
		LinearLayout.LayoutParams lpad_layout = 
			new LinearLayout.LayoutParams(
	   		     LinearLayout.LayoutParams.WRAP_CONTENT,
	   		     LinearLayout.LayoutParams.WRAP_CONTENT
	   		);  
		addContentView(ll, lpad_layout);  	
		
    }
}
