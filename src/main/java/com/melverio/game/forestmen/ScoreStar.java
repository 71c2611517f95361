/*
 * Draws a row of three star images for a level's score: setData turns the score into three star
 * states via ScoreToStar and loads the matching bitmaps, and onDraw then paints those bitmaps side
 * by side, so setData comes first.
 */
package com.melverio.game.forestmen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melverio.game.basic.BitmapRes;

public class ScoreStar extends View {

    /**
     * Indexed by the 0 to 2 value that ScoreToStar.translate returns for each star slot.
     */
    private static final int[] stageStarids = {R.drawable.star_0, R.drawable.star_1, R.drawable.star_2 };

    private Bitmap[] _scoreBmps = new Bitmap[3];

    public ScoreStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    

    public void setData(int level, long score){
        int[] stars = ScoreToStar.translate(score, level);
        for(int i = 0; i < 3; i++)
            _scoreBmps[i] = BitmapRes.load(getResources(), stageStarids[stars[i]]);
    }

    private static final int WIDTH = 43;
    private static final int HEIGHT = 42;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed size that ignores the measure specs: three 43-pixel slots give 129 by 42.
        setMeasuredDimension(WIDTH * 3, HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(_scoreBmps[0], 0, 0, null);
        canvas.drawBitmap(_scoreBmps[1], WIDTH, 0, null);
        canvas.drawBitmap(_scoreBmps[2], WIDTH * 2, 0, null);
    }

}
