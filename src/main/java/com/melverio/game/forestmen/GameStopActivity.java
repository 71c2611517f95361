/*
 * Shows the end-of-stage screen. onCreate reads the level, score, remaining lives and success flag
 * from the launching Intent's extras and derives a total score. On success it also unlocks the
 * next stage, and init then saves the best score and fills the layout. The one click listener
 * plays a button sound, then restarts the stage, starts the next one or opens the more-games
 * screen. Both play paths start GameActivity with a level extra and finish this activity.
 */
package com.melverio.game.forestmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.activity.MoreHelper;
import com.melverio.game.basic.BitmapRes;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestmen.global.AdController;
import com.melverio.game.forestmen.global.CustomizeFontMgr;
import com.melverio.game.forestmen.global.Preference;
import com.melverio.recommend.RecommendUtil;

public class GameStopActivity extends Activity {

	/**
	 * Stage shown on this screen, 1 to 8; after a win it is the incoming level minus one.
	 */
	private int _level;
	private long _score;
	private int _life;
	private long _totalScore;
	private boolean _success;

	private TextView scoreNumView;
	private ScoreStar scoreStarView;
	private Button button_again;
	private Button button_next;
	private Button button_more;

	private CustomizeFontMgr _font;
	private Bitmap _victory;

	private static final int[] STAGE_TITLE_IDS = new int[] {
		R.drawable.gameover_stage1, R.drawable.gameover_stage2,
		R.drawable.gameover_stage3, R.drawable.gameover_stage4,
		R.drawable.gameover_stage5, R.drawable.gameover_stage6,
		R.drawable.gameover_stage7, R.drawable.gameover_stage8 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which runs later in onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		_font = new CustomizeFontMgr();
		_font.init(this, "Decade.ttf");
		_victory = BitmapRes.load(getResources(), R.drawable.victory);
		
		_level = getIntent().getExtras().getInt("level");
		_score = getIntent().getExtras().getLong("Score");
		// Each remaining life is worth 10000 points.
		_life = getIntent().getExtras().getInt("Life") * 10000;		
		_success = getIntent().getExtras().getBoolean("success");
		
		// On success the passed level is taken as one past the cleared stage. For example, level 4
		// becomes stage 3 here, and 4 is passed to setLock.
		if (_success) {
			_level--;
			Preference.setLock(this, _level + 1);
		}
		// Example: score 1500, two lives, success gives 1500 + 20000 + 20000 = 41500; a failed run
		// gets no 20000 bonus.
		_totalScore = _score + _life + (_success ? 20000 : 0); 
		
		setContentView(R.layout.game_stop);
		
		init();

		AdController.initAdArea(this, true);
		RecommendUtil.show(this);
	}

	private void init(){
		
		// Runs on every visit, won or lost, keyed by the stage number.
		Preference.setBest(this, _totalScore, _level);
		
		_font.setFont(this);
		ImageView stageView = (ImageView) this.findViewById(R.id.stage_title);
		// Indexes by stage minus one, so _level must be 1 to 8.
		stageView.setImageResource(STAGE_TITLE_IDS[_level - 1]);
		
		scoreNumView = (TextView) this.findViewById(R.id.score_num);
		scoreNumView.setText("Score: " + _totalScore);
		
		scoreStarView = (ScoreStar) this.findViewById(R.id.score_star);
		scoreStarView.setData(_level, _totalScore);
		
		button_again = (Button)this.findViewById(R.id.button_again);
		button_next = (Button)this.findViewById(R.id.button_next);
		button_more = (Button)this.findViewById(R.id.button_more);

		// Next is offered only after a win below stage 8, and the two placeholders are shown or
		// hidden together with it.
		if(_success && _level < 8){
			button_next.setVisibility(View.VISIBLE);
			button_next.setOnClickListener(_onClickListener);
			findViewById(R.id.placeholder1).setVisibility(View.VISIBLE);
			findViewById(R.id.placeholder2).setVisibility(View.VISIBLE);
		}else{
			button_next.setVisibility(View.GONE);
			findViewById(R.id.placeholder1).setVisibility(View.GONE);
			findViewById(R.id.placeholder2).setVisibility(View.GONE);
		}
		
		button_again.setOnClickListener(_onClickListener);
		button_more.setOnClickListener(_onClickListener);
		
		if (_success) {
			ImageView image = (ImageView)this.findViewById(R.id.image);
			image.setImageBitmap(_victory);
		}
	}

	/**
	 * Dispatches on the view id; the next button only gets this listener when it is visible.
	 */
	private View.OnClickListener _onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundManagerFactory.getInstance(GameStopActivity.this).playSoundEffect(SoundManager.Type.music_button);
			switch(v.getId()){
			case R.id.button_more:
				more();
				break;
			case R.id.button_again:
				play(_level);
				break;
			case R.id.button_next:
				play(_level + 1);
				break;
			}		
		}
	};
	
	/**
	 * Starts GameActivity with the stage in the level extra, then finishes this screen so it
	 * leaves the back stack.
	 */
	private void play(int stage){		
		Intent intent = new Intent(this, GameActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt("level", stage);
		intent.putExtras(bundle);
		
		this.startActivity(intent);
		SoundManagerFactory.getInstance(GameStopActivity.this).playSoundEffect(SoundManager.Type.music_start);
		this.finish();
	}

	private void more(){
		MoreHelper.showMoreGames(this, AdController.INSTANCE);
	}
}
