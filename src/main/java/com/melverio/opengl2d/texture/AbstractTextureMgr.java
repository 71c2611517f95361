package com.melverio.opengl2d.texture;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the game's texture table. The table is laid out in prepareLoading; the pictures go into
 * GL only when the surface is created (loadTextures), so bitmaps can name a texture before that.
 */
public abstract class AbstractTextureMgr {
	private ArrayList<Texture> _textures = new ArrayList<Texture>();

	/** Builds the table and hands it to initPreloading. */
	public abstract void prepareLoading();

	/** Keeps the table, its rows laid one after another. */
	public void initPreloading(Texture[][] textures) {
		_textures.clear();
		for (Texture[] row : textures) {
			for (Texture texture : row) {
				_textures.add(texture);
			}
		}
	}

	/**
	 * The index a Bitmap draws: the texture's place in the table read row by row. With a single
	 * row, as GLTextures has, this is the constant itself.
	 */
	public int getGLTextureIndex(int index) {
		return index;
	}

	public Texture getTexture(int index) {
		return _textures.get(index);
	}

	/**
	 * Decodes each picture at its own pixel size, puts it at the top left of a texture of the
	 * power-of-two size and loads that into GL.
	 */
	public void loadTextures(GL10 gl, Resources res) {
		int[] names = new int[_textures.size()];
		gl.glGenTextures(names.length, names, 0);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		for (int i = 0; i < _textures.size(); i++) {
			Texture texture = _textures.get(i);
			texture.setGLName(names[i]);
			android.graphics.Bitmap picture = BitmapFactory.decodeResource(res,
					texture.getResId(), options);
			android.graphics.Bitmap full = android.graphics.Bitmap.createBitmap(
					texture.getTexWidth(), texture.getTexHeight(),
					android.graphics.Bitmap.Config.ARGB_8888);
			new android.graphics.Canvas(full).drawBitmap(picture, null,
					new Rect(0, 0, texture.getWidth(), texture.getHeight()), null);
			picture.recycle();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, names[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, full, 0);
			full.recycle();
		}
	}
}
