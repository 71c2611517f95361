package com.melverio.opengl2d.model;

import com.melverio.opengl2d.view.Canvas;

/**
 * An image of one texture of the table. The anchor (aline) is the point of the picture, in its
 * own pixels from the top left, that is put at the position; positions are in the 480x320 layout.
 * For a strip the frame picks one picture, counted along the rows.
 */
public class Bitmap {
	private int _texture;
	private float _alineX, _alineY;
	private float _x, _y;
	private int _frame;

	public Bitmap(int texture) {
		_texture = texture;
	}

	public void aline(float x, float y) {
		_alineX = x;
		_alineY = y;
	}

	public void setPosition(float x, float y) {
		_x = x;
		_y = y;
	}

	public void setFrame(int frame) {
		_frame = frame;
	}

	public int getTexture() {
		return _texture;
	}

	public float getAlineX() {
		return _alineX;
	}

	public float getAlineY() {
		return _alineY;
	}

	public float getX() {
		return _x;
	}

	public float getY() {
		return _y;
	}

	public int getFrame() {
		return _frame;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(this);
	}
}
