/*
 * Turns a Bitmap into one textured quad: it finds the bitmap's texture, picks the frame's cell in
 * the strip, places the quad at the position less the anchor scaled to screen pixels, and draws it
 * as a four-vertex triangle strip. The two buffers are reused by every call.
 */
package com.melverio.opengl2d.view;

import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * What sprites draw with during one frame. Positions are in the 480x320 layout; the scale turns
 * them into screen pixels.
 */
public class Canvas {
	private GL10 _gl;
	private AbstractTextureMgr _textures;
	private float _scaleX;
	private float _scaleY;
	private FloatBuffer _vertices;
	private FloatBuffer _coords;

	public Canvas(GL10 gl, AbstractTextureMgr textures, float scaleX, float scaleY) {
		_gl = gl;
		_textures = textures;
		_scaleX = scaleX;
		_scaleY = scaleY;
		// 4 vertices of 2 floats at 4 bytes each is 32 bytes; GL reads them from direct buffers in
		// native order.
		_vertices = ByteBuffer.allocateDirect(8 * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		_coords = ByteBuffer.allocateDirect(8 * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/** Draws one frame of the bitmap's texture, its anchor at its position. */
	public void drawBitmap(Bitmap bitmap) {
		Texture texture = _textures.getTexture(bitmap.getTexture());
		float w = texture.getFrameWidth();
		float h = texture.getFrameHeight();
		// Frames count along rows: frame 5 in a strip of 3 columns is column 2, row 1.
		int column = bitmap.getFrame() % texture.getColumns();
		int row = bitmap.getFrame() / texture.getColumns();

		// Anchor 0 at x 100 with scale 2 gives left 200.
		float left = (bitmap.getX() - bitmap.getAlineX()) * _scaleX;
		float top = (bitmap.getY() - bitmap.getAlineY()) * _scaleY;
		float right = left + w * _scaleX;
		float bottom = top + h * _scaleY;
		// Divided by the power-of-two texture size, since the picture fills only its top left:
		// frame width 30 in a 64 texture gives u1 = 0.46875.
		float u0 = column * w / texture.getTexWidth();
		float v0 = row * h / texture.getTexHeight();
		float u1 = (column + 1) * w / texture.getTexWidth();
		float v1 = (row + 1) * h / texture.getTexHeight();

		_vertices.clear();
		// Order left-top, left-bottom, right-top, right-bottom makes the strip's two triangles.
		_vertices.put(left).put(top).put(left).put(bottom)
				.put(right).put(top).put(right).put(bottom);
		_vertices.position(0);
		_coords.clear();
		_coords.put(u0).put(v0).put(u0).put(v1).put(u1).put(v0).put(u1).put(v1);
		_coords.position(0);

		_gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getGLName());
		_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _vertices);
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _coords);
		_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
