/*
 * Fills the eight StageItem views of the level layout with levels 1 to 8 and one shared click
 * listener. Each item re-reads its saved lock state and best score on every resume, so changes
 * made elsewhere show when the screen returns. A click on an unlocked stage plays a button sound
 * and launches GameActivity with the chosen level in the "level" extra.
 */
package com.melverio.game.forestmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestmen.global.AdController;
import com.melverio.game.forestmen.global.Preference;

/**
 * Shows the stage list and starts GameActivity for an unlocked stage.
 */
public class StageSelectActivity extends Activity {

    
    /**
     * Position i holds the view that is bound to level i + 1.
     */
    private final int[] _stageBtnIds = {R.id.stage01, R.id.stage02, R.id.stage03, R.id.stage04, R.id.stage05, R.id.stage06, R.id.stage07, R.id.stage08};
    private StageItem[] _stageItems = new StageItem[_stageBtnIds.length];

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call precedes it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
                      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.level);
        
        // Runs after setContentView because findViewById needs the inflated layout; onResume
        // relies on the array this call fills.
        initBtns();
        
        AdController.initAdArea(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // This also runs on the first show, after onCreate, so every item gets its background and
        // stars before it is first drawn.
        for(int i = 0; i < _stageItems.length; i++){
            _stageItems[i].freshUIData();
        }
    }

    private View.OnClickListener _onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v instanceof StageItem){
                StageItem stageItem = (StageItem) v;
                int level = stageItem.getLevel();
                // Lock state is read again at click time, so a tap on a locked stage does nothing.
                if(!Preference.isLock(StageSelectActivity.this, level)){
                    SoundManagerFactory.getInstance(StageSelectActivity.this).playSoundEffect(SoundManager.Type.music_button);
                    gameStart(level);                    
                }
            }
        }
    };
    
    private void initBtns(){
        for(int i = 0; i < _stageBtnIds.length; i++){
            _stageItems[i] = (StageItem) findViewById(_stageBtnIds[i]);
            _stageItems[i].bindLevel(i+1);
            _stageItems[i].setOnClickListener(_onClickListener);
        }       
    }
    
    private void gameStart(int level) {
        Intent intent = new Intent(this, GameActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("level", level);
        intent.putExtras(extras);
        startActivity(intent);
        SoundManagerFactory.getInstance(this).playSoundEffect(SoundManager.Type.music_start);
    }
}
