/*
 * Stage button that shows either a locked background or the stage number with three stepped star
 * icons for the best score. bindLevel sets the level and the number image. freshUIData then reads
 * lock state and best score from Preference and loads the star bitmaps. onDraw paints them unless
 * the stage is locked, and bindLevel runs before freshUIData because freshUIData reads the level
 * it sets.
 */
package com.melverio.game.forestmen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.forestmen.global.Preference;

public class StageItem extends View {

    public StageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap _numBmp;
    /**
     * One image per level from 1 to 8; bindLevel indexes it with level - 1, so only those levels
     * have an entry.
     */
    private static final int[] stageNumIds = {R.drawable.stage_leve1, R.drawable.stage_leve2, R.drawable.stage_leve3,
            R.drawable.stage_leve4, R.drawable.stage_leve5, R.drawable.stage_leve6, R.drawable.stage_leve7,
            R.drawable.stage_leve8};

    private static final int[] stageStarids = {R.drawable.stage_0, R.drawable.stage_1, R.drawable.stage_2 };

    private int _level;
    private boolean _isLocked;
    private Bitmap[] _scoreBmps = new Bitmap[3];
    private long _score;

    public int getLevel() {
        return _level;
    }

    public void bindLevel(int level) {
        _level = level;
        _numBmp = BitmapRes.load(getResources(), stageNumIds[_level - 1]);
    }

    private static final int WIDTH = 77;
    private static final int HEIGHT = 66;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(WIDTH, HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A locked stage shows only the background set in freshUIData, and neither the number nor
        // the stars are drawn.
        if (_isLocked)
            return;

        canvas.drawBitmap(_numBmp, 22, 13, null);
        // Each star sits 15 pixels right of and 5 pixels higher than the one before, so the row
        // rises from left to right.
        canvas.drawBitmap(_scoreBmps[0], 15, 40, null);
        canvas.drawBitmap(_scoreBmps[1], 30, 35, null);
        canvas.drawBitmap(_scoreBmps[2], 45, 30, null);
    }

    public void freshUIData() {
        if (Preference.isLock(getContext(), _level)) {
            this.setBackgroundResource(R.drawable.stage_locked);
            _isLocked = true;
        } else {
            _isLocked = false;
            _score = Preference.getBest(getContext(), _level);
            this.setBackgroundResource(R.drawable.stage_bg);
            int[] stars = ScoreToStar.translate(_score, _level);
            for(int i = 0; i < 3; i++)
                _scoreBmps[i] = BitmapRes.load(getResources(), stageStarids[stars[i]]);
        }
    }
}
