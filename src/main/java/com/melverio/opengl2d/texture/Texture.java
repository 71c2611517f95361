package com.melverio.opengl2d.texture;

/**
 * One image of the texture table: its drawable, the size of the picture and the power-of-two size
 * of the GL texture it is copied into. A strip holds rows x columns frames of equal size.
 */
public class Texture {
	private int _resId;
	private int _width;
	private int _height;
	private int _texWidth;
	private int _texHeight;
	private int _rows;
	private int _columns;
	private int _glName;

	public Texture(int resId, int width, int height, int texWidth, int texHeight) {
		this(resId, width, height, texWidth, texHeight, 1, 1);
	}

	public Texture(int resId, int width, int height, int texWidth,
			int texHeight, int rows, int columns) {
		_resId = resId;
		_width = width;
		_height = height;
		_texWidth = texWidth;
		_texHeight = texHeight;
		_rows = rows;
		_columns = columns;
	}

	public int getResId() {
		return _resId;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public int getTexWidth() {
		return _texWidth;
	}

	public int getTexHeight() {
		return _texHeight;
	}

	public int getColumns() {
		return _columns;
	}

	/** The width of one frame. */
	public float getFrameWidth() {
		return (float) _width / _columns;
	}

	/** The height of one frame. */
	public float getFrameHeight() {
		return (float) _height / _rows;
	}

	public void setGLName(int glName) {
		_glName = glName;
	}

	public int getGLName() {
		return _glName;
	}
}
