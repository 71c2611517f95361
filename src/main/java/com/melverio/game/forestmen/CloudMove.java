/*
 * Draws the title scene on a 480x320 design grid scaled to the real canvas: a background, three
 * clouds drifting left at different speeds, a figure and the word image. The clouds advance only
 * when onDraw runs, by one step per drawn frame.
 */
package com.melverio.game.forestmen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melverio.game.basic.BitmapRes;

public class CloudMove extends View {
	private Bitmap _cloud01;
	private Bitmap _cloud02;
	private Bitmap _cloud03;
	private Bitmap _word;
	private Bitmap _background;
	private Bitmap _man;

	public CloudMove(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources _res = context.getResources();
		_cloud01 = BitmapRes.load(_res, R.drawable.cloud01);
		_cloud02 = BitmapRes.load(_res, R.drawable.cloud02);
		_cloud03 = BitmapRes.load(_res, R.drawable.cloud03);
		_word = BitmapRes.load(_res,R.drawable.word);
		_background = BitmapRes.load(_res,R.drawable.game_start02);
		_man = BitmapRes.load(_res, R.drawable.game_start01);
		_x1 = 300;
		_x2 = 450;
		_x3 = 250;
	}

	private float _x1, _x2, _x3;

	@Override
	public void onDraw(Canvas canvas) {
		
		float scaleX = canvas.getWidth() / 480.f;
		float scaleY = canvas.getHeight() / 320.f;
		canvas.scale(scaleX, scaleY);
		// Per frame the clouds move 1.2, 0.8 and 1.0 design pixels; once x drops below -80 it
		// jumps 540 to the right, e.g. -80.4 becomes 459.6, near the right edge.
		_x1 -= 1.2;
		while(_x1 <-80){
			_x1 += 540;
		}
		_x2 -= 0.8;
		while(_x2 <-80){
			_x2 += 540;
		}
		_x3 -= 1;
		while(_x3 <-80){
			_x3 += 540;
		}
		// The draw order sets the layers: background at the back, then clouds, the figure, and the
		// word image on top.
		canvas.drawBitmap(_background, 0, 0,null);
		canvas.drawBitmap(_cloud01, _x1, 25, null);
		canvas.drawBitmap(_cloud02, _x2, 70, null);
		canvas.drawBitmap(_cloud03, _x3, 79, null);
		canvas.drawBitmap(_man, 0,0,null);
		canvas.drawBitmap(_word,260,15,null);
	}
	
}
