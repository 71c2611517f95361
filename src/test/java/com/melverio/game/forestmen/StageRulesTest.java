package com.melverio.game.forestmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.sprite.Background;
import com.melverio.game.forestmen.sprite.BigStar;
import com.melverio.game.forestmen.sprite.Box;
import com.melverio.game.forestmen.sprite.Dinosaur;
import com.melverio.game.forestmen.sprite.Dinosaur3;
import com.melverio.game.forestmen.sprite.Fire;
import com.melverio.game.forestmen.sprite.Flower;
import com.melverio.game.forestmen.sprite.Gosign;
import com.melverio.game.forestmen.sprite.Ground;
import com.melverio.game.forestmen.sprite.Life;
import com.melverio.game.forestmen.sprite.Man;
import com.melverio.game.forestmen.sprite.SmallStar;
import com.melverio.game.forestmen.sprite.Stone;
import com.melverio.game.forestmen.sprite.Stopsign;
import com.melverio.game.forestmen.sprite.Trap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules a stage rests on, on a Game of stage 2 (its map has two dinosaurs of the first kind)
 * whose man stands on the ground at x 60 once he has landed.
 */
@RunWith(RobolectricTestRunner.class)
public class StageRulesTest {
	GameActivity activity;
	Game g;
	List<Bundle> ends = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("level", 2)).setup().get();
		g = new Game(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				ends.add((Bundle) m.obj);
			}
		}, 2, new GLTextures(), 480, 320);
		g.set_move_flag(false);
		frames(20);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			g.update();
			g.collisionDetector();
		}
	}

	static float f(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.getFloat(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
	}

	static <T> List<T> all(List<Sprite> list, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Sprite s : list) {
			if (type.isInstance(s)) {
				result.add(type.cast(s));
			}
		}
		return result;
	}

	@Test
	public void mapLaysOutTheLevelFiles() throws Exception {
		ArrayList<Sprite> list = new ArrayList<>();
		Man man = new Map().initMap(activity.getResources(), g, list, 3);
		assertTrue(list.get(0) instanceof Background);
		assertSame(man, list.get(list.size() - 1));
		// Level 3: Ground L 800, Ground M 800, Ground L 800: the step up gives the first piece a
		// slope up over its last 80, the step down the third a slope down over its first 180.
		List<Ground> grounds = all(list, Ground.class);
		assertEquals(285, grounds.get(0).surfaceAt(720), 0);
		assertEquals(250, grounds.get(0).surfaceAt(760), 0);
		assertEquals(215, grounds.get(1).surfaceAt(1200), 0);
		assertEquals(250, grounds.get(2).surfaceAt(1690), 0);
		assertEquals(285, grounds.get(2).surfaceAt(1780), 0);
		// Offsets count from the last Ground or Gap: Dinosaur 500 on the piece at 1600; the stone
		// after Gap 150 at 2400; Gosign 200 on the piece after the second gap, at 2800.
		assertEquals(2100, f(all(list, Dinosaur.class).get(0), "_x"), 0);
		assertEquals(2550, f(all(list, Stone.class).get(0), "_x"), 0);
		assertEquals(3000, f(all(list, Gosign.class).get(0), "_x"), 0);
		// Every level loads, has a stop sign and ends on a Ground at its length.
		for (int level = 1; level <= 8; level++) {
			list.clear();
			new Map().initMap(activity.getResources(), g, list, level);
			assertEquals(1, all(list, Stopsign.class).size());
			grounds = all(list, Ground.class);
			Ground last = grounds.get(grounds.size() - 1);
			assertEquals(g.getLength(), f(last, "_x") + f(last, "_length"), 0);
		}
	}

	@Test
	public void manLandsJumpsAndKeepsATapForTheLanding() {
		assertEquals(285, g.getMan_y(), 0);
		assertEquals(0, g.getYspeed(), 0);
		g.Jump();
		frames(2);
		g.Jump();
		float top = 285;
		while (g.is_jump_flag()) {
			frames(1);
			top = Math.min(top, g.getMan_y());
		}
		assertEquals(175, top, 2);
		assertEquals(285, g.getMan_y(), 0);
		frames(4);
		assertTrue(g.is_jump_flag());
		assertTrue(g.getMan_y() < 280);
	}

	@Test
	public void pickupsGiveAndHazardsHarm() throws Exception {
		float x = g.getMan_x();
		Sprite[] pickups = { new SmallStar(g), new BigStar(g), new Life(g) };
		for (Sprite s : pickups) {
			((SmallStar) s).init(x, 285);
			s.collisionDetector();
			s.collisionDetector();
			assertTrue(s.isDeleted());
		}
		Box[] hazards = { new Box(g), new Trap(g), new Fire(g), new Flower(g) };
		for (Box h : hazards) {
			h.init(g.getMan_x() - 10, 285);
			h.collisionDetector();
			assertTrue(g.is_hit_flag());
			if (h instanceof Fire) {
				assertTrue(g.is_fire_flag());
			}
			frames(60);
		}
		assertTrue(g.is_eat_flag());
		// Four lives (three and the pickup's) are gone with the fourth hazard.
		assertEquals(1, ends.size());
		assertEquals(0, ends.get(0).getInt("life"));
		assertEquals(SmallStar.POINTS + BigStar.POINTS, ends.get(0).getLong("score"));
	}

	@Test
	public void comingDownOnADinosaurTramplesIt() {
		float x = g.getMan_x();
		Dinosaur d = new Dinosaur(g, 1);
		d.init(x - 20, 285);
		g.setManLanded(225);
		g.setYspeed(-0.2f);
		d.collisionDetector();
		assertTrue(d.isDeleted());
		frames(1);
		assertTrue(g.getYspeed() > 0.4f);
		frames(40);
		Dinosaur3 side = new Dinosaur3(g, 1);
		side.init(x - 20, 285);
		side.collisionDetector();
		assertTrue(g.is_hit_flag());
		assertFalse(side.isDeleted());
		g.set_hit_flag(false);
		g.stopByAddon();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2000, ends.get(0).getLong("score"));
		assertEquals(2, ends.get(0).getInt("life"));
	}

	@Test
	public void harmReturnsToTheGosignAndResetsDinosaursLastFirst() throws Exception {
		float x = g.getMan_x();
		Gosign sign = new Gosign(g);
		sign.init(x - 5, 285);
		sign.collisionDetector();
		Dinosaur d1 = new Dinosaur(g, 1);
		Dinosaur d2 = new Dinosaur(g, 2);
		d1.init(x + 200, 285);
		d2.init(x + 300, 285);
		for (int i = 0; i < 10; i++) {
			frames(1);
			d1.calc();
			d2.calc();
		}
		assertTrue(f(d1, "_x") < x + 195);
		g.harmed();
		while (g.is_hit_flag()) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			g.update();
		}
		assertEquals(x - 5, g.getMan_x(), 0);
		// The count starts at the map's two; each named one goes back and hands on to the one before.
		assertTrue(g.is_reset_dinosaur_flag(2));
		d1.collisionDetector();
		assertTrue(f(d1, "_x") < x + 195);
		d2.collisionDetector();
		assertEquals(x + 300, f(d2, "_x"), 0);
		assertTrue(g.is_reset_dinosaur_flag(1));
		d1.collisionDetector();
		assertEquals(x + 200, f(d1, "_x"), 0);
		assertTrue(g.is_reset_dinosaur_flag(0));
	}
}
