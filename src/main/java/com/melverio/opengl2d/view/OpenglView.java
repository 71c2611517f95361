package com.melverio.opengl2d.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;

import com.melverio.game.basic.AbstractGame;
import com.melverio.game.forestmen.R;
import com.melverio.opengl2d.texture.AbstractTextureMgr;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's surface, its own renderer. Each frame advances the game, runs its collision pass and
 * draws it.
 */
public class OpenglView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private AbstractGame _game;
	private AbstractTextureMgr _textureMgr;
	private Handler _handler;
	private int _width;
	private int _height;
	private Canvas _canvas;

	public OpenglView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * width and height are the display's; the game is drawn over them and the viewport stretches
	 * that onto the surface.
	 */
	public void bind(AbstractGame game, AbstractTextureMgr textureMgr,
			int width, int height, Handler handler) {
		_game = game;
		_textureMgr = textureMgr;
		_width = width;
		_height = height;
		_handler = handler;
		_textureMgr.prepareLoading();
		setRenderer(this);
	}

	/** Loads the textures, then tells the activity that loading is over. */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Bitmaps go into GL with their alpha premultiplied.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		_textureMgr.loadTextures(gl, getResources());
		_canvas = new Canvas(gl, _textureMgr, _game.getScaleX(), _game.getScaleY());
		_handler.sendEmptyMessage(R.id.msg_hide_loading);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, _width, _height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		_game.update();
		_game.collisionDetector();
		_game.drawFrame(_canvas);
	}
}
