package com.melverio.game.forestmen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melverio.opengl2d.view.OpenglView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class ScratchPlayTest {
	static float fl(Object o, String n) throws Exception {
		Class<?> c = o.getClass();
		while (true) {
			try { Field f = c.getDeclaredField(n); f.setAccessible(true); return f.getFloat(o); }
			catch (NoSuchFieldException e) { c = c.getSuperclass(); }
		}
	}
	static boolean shouldJump(Game g) throws Exception {
		Field f = Game.class.getDeclaredField("_sprites"); f.setAccessible(true);
		java.util.List<?> list = (java.util.List<?>) f.get(g);
		float mc = g.getMan_x() + 17;
		for (Object o : list) {
			if (((com.melverio.game.basic.Sprite) o).isDeleted()) continue;
			String n = o.getClass().getSimpleName();
			float c;
			if (n.equals("Gap")) c = fl(o, "_x") + fl(o, "_length") / 2;
			else if (n.startsWith("Dinosaur")) c = fl(o, "_x") + fl(o, "_inset") + fl(o, "_width") / 2 - fl(o, "_speed") * 400 * (g.visible(fl(o,"_x"), fl(o,"_y"), 80, 50) ? 1 : 0);
			else if (n.equals("Box") || n.equals("Trap") || n.equals("Fire") || n.equals("Flower")) c = fl(o, "_x") + fl(o, "_inset") + fl(o, "_width") / 2;
			else continue;
			if (c > mc && c - mc <= 120) return true;
		}
		return false;
	}

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		int level = Integer.getInteger("lvl", 1);
		String taps = System.getProperty("taps", "");
		Intent intent = new Intent().putExtra("level", level);
		GameActivity a = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		OpenglView v = a.findViewById(R.id.game_area);
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, (p, m, args) -> null);
		v.onSurfaceCreated(gl, null);
		v.onSurfaceChanged(gl, 480, 320);
		Field f = GameActivity.class.getDeclaredField("_game");
		f.setAccessible(true);
		Game g = (Game) f.get(a);
		System.out.println("len " + g.getLength() + " screen " + g.getScreen_width() + "x" + g.getScreen_height());
		String[] ts = taps.isEmpty() ? new String[0] : taps.split(",");
		int ti = 0;
		for (int i = 0; i < 3000 && !a.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			if (a.isFinishing()) break;
			v.onDrawFrame(gl);
			if (Boolean.getBoolean("auto") && g.getYspeed() == 0 && !g.is_jump_flag() && !g.is_hit_flag() && shouldJump(g)) {
				long now = SystemClock.uptimeMillis();
				a.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
				System.out.println("auto tap at " + g.getMan_x());
			}
			if (ti < ts.length && g.getMan_x() >= Float.parseFloat(ts[ti])) {
				ti++;
				long now = SystemClock.uptimeMillis();
				a.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
				System.out.println("tap at " + g.getMan_x());
			}
			if (i < 12) System.out.println("clock " + SystemClock.uptimeMillis() + " " + g.getTime());
			if (i % 5 == 0 || g.is_hit_flag())
				System.out.printf("f%d x=%.1f y=%.1f vy=%.3f hit=%b down=%b jump=%b up=%b dn=%b off=%.1f%n", i, g.getMan_x(), g.getMan_y(), g.getYspeed(), g.is_hit_flag(), g.is_down_flag(), g.is_jump_flag(), g.is_upslope_flag(), g.is_downslope_flag(), g.getOffset_y());
		}
		Intent next = shadowOf(a).getNextStartedActivity();
		System.out.println("RESULT " + (next == null ? null : next.getExtras()));
	}
}
