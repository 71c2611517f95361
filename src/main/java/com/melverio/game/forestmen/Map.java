/*
 * Builds a level's sprite list from the asset file level<N>.txt. initMap clears the list, adds a
 * background, then reads one command per line until a line reading End, and returns the player
 * sprite it appends last. Placement uses a running track edge _x that Ground, Gap, Bridge and
 * Stone advance; other commands give an offset added to _x minus _width. Adjacent Ground pieces at
 * different heights get slope values, which can replace the previously added Ground. The dinosaur
 * counters number each kind in file order and are read back through the getters.
 */
package com.melverio.game.forestmen;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.sprite.Background;
import com.melverio.game.forestmen.sprite.BigStar;
import com.melverio.game.forestmen.sprite.Box;
import com.melverio.game.forestmen.sprite.Bridge;
import com.melverio.game.forestmen.sprite.Dinosaur;
import com.melverio.game.forestmen.sprite.Dinosaur2;
import com.melverio.game.forestmen.sprite.Dinosaur3;
import com.melverio.game.forestmen.sprite.Fire;
import com.melverio.game.forestmen.sprite.Flower;
import com.melverio.game.forestmen.sprite.Gap;
import com.melverio.game.forestmen.sprite.Gosign;
import com.melverio.game.forestmen.sprite.Ground;
import com.melverio.game.forestmen.sprite.Life;
import com.melverio.game.forestmen.sprite.Man;
import com.melverio.game.forestmen.sprite.SmallStar;
import com.melverio.game.forestmen.sprite.Stone;
import com.melverio.game.forestmen.sprite.Stopsign;
import com.melverio.game.forestmen.sprite.Trap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Map {
	private Game game;
	private Resources res;
	/**
	 * Right edge of the track laid so far; its final value becomes the game length.
	 */
	private int _x;
	/**
	 * Base line for placed sprites; only a Ground height letter changes it.
	 */
	private int _y;
	/**
	 * Length of the latest Ground or Gap. Object offsets are added to _x minus this, the start of
	 * that piece when no Bridge or Stone follows it.
	 */
	private int _width;
	private ArrayList<Sprite> sprites;
	/**
	 * initMap never resets these counters, so a second call on the same Map keeps counting from
	 * the earlier totals.
	 */
	private int dinosaur2Count = 0;
	private int dinosaurCount = 0;
	private int dinosaur3Count = 0;
	private InputStream stream;
	private InputStreamReader isr;
	private String path;



	/**
	 * Fills the given list after clearing it. The file must contain a line End, and lines whose
	 * first word matches no command add nothing. IOException from opening is printed and rethrown.
	 */
	public Man initMap(Resources resources, Game game,
			ArrayList<Sprite> sprites, int level) throws IOException {
		this.res = resources;
		this.game = game;
		this.sprites = sprites;
		_x = 0;
		_y = 285;

		path = "level" + level + ".txt";

		// Slope state carried between Ground lines: whether the last Ground got an up slope,
		// whether the last piece laid was a Ground (Bridge and Gap clear this), and that Ground's
		// start, height and length.
		boolean isUpSlope = false;
		boolean isAfterUpSlope = false;
		float btmX = 0.0f;
		float gLength = 0.0f;
		float _groundPast_x = 0.0f;
		float _groundPast_y = 0.0f;
		float _groundPast_l = 0.0f;

		try { // open file
			AssetManager am = res.getAssets();
			stream = am.open(path);
			isr = new InputStreamReader(stream);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		
		sprites.clear();
		Background _background = new Background(game);
		_background.init();
		sprites.add(_background);
		BufferedReader br = new BufferedReader(isr);
		String line = br.readLine();
		// Words are split on single spaces; word[0] picks the command, and word[1] and word[2] are
		// parsed as floats where used.
		while (!line.equals("End")) {
			String[] word = line.split(" ");
			float btmY;
			if (word[0].equals("Box")) {
				// Example: after Ground L 400 from x 0, _x is 400 and _width 400, so Box 150 lands
				// at 400 + 150 - 400 = 150.
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Box leftbox = new Box(game);
				leftbox.init(btmX, btmY);
				sprites.add(leftbox);

				// The stars sit at fixed offsets around the box, with the big star highest at btmY
				// - 70.
				SmallStar a1 = new SmallStar(game);
				a1.init(btmX - 48, btmY - 5);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX + 119 - 48, btmY - 5);
				sprites.add(a2);

				SmallStar a3 = new SmallStar(game);
				a3.init(btmX - 37, btmY - 35);
				sprites.add(a3);

				SmallStar a4 = new SmallStar(game);
				a4.init(btmX + 97 - 37, btmY - 35);
				sprites.add(a4);
				
				BigStar a5 = new BigStar(game);
				a5.init(btmX + 119 - 115, btmY - 70);
				sprites.add(a5);
			}
			// Takes no arguments; advances _x by the fixed bridge length but leaves _width
			// unchanged.
			if (word[0].equals("Bridge")) {
				btmX = _x;
				btmY = _y;
				gLength = Bridge.LENGTH;
				_x = (int) (_x + gLength);

				SmallStar a1 = new SmallStar(game);
				a1.init(btmX + 30, btmY - 10);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX + 110, btmY - 60);
				sprites.add(a2);

				SmallStar a3 = new SmallStar(game);
				a3.init(btmX + 190, btmY - 10);
				sprites.add(a3);
				
				Bridge bridge = new Bridge(game);
				bridge.init(btmX, btmY);
				sprites.add(bridge);
				
				isAfterUpSlope = false;
			}
			
			if (word[0].equals("BigStar")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				// word[2] is a height above the base line, subtracted because a smaller y is
				// higher, as H's 145 against L's 285 shows.
				btmY = _y - Float.valueOf(word[2]);
				BigStar a = new BigStar(game);
				a.init(btmX, btmY);
				sprites.add(a);
			}
			if (word[0].equals("SmallStar")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y - Float.valueOf(word[2]);
				SmallStar a = new SmallStar(game);
				a.init(btmX, btmY);
				sprites.add(a);
			}
			// SmallStar3 and SmallStar5 place a row of three or five stars 40 apart, centred on
			// the given point.
			if (word[0].equals("SmallStar3")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y - Float.valueOf(word[2]);
				SmallStar a = new SmallStar(game);
				a.init(btmX, btmY);
				sprites.add(a);

				SmallStar b = new SmallStar(game);
				b.init(btmX - 40, btmY);
				sprites.add(b);

				SmallStar c = new SmallStar(game);
				c.init(btmX + 40, btmY);
				sprites.add(c);
			}
			if (word[0].equals("SmallStar5")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y - Float.valueOf(word[2]);
				SmallStar a = new SmallStar(game);
				a.init(btmX, btmY);
				sprites.add(a);

				SmallStar b = new SmallStar(game);
				b.init(btmX - 40, btmY);
				sprites.add(b);

				SmallStar c = new SmallStar(game);
				c.init(btmX + 40, btmY);
				sprites.add(c);

				SmallStar d = new SmallStar(game);
				d.init(btmX - 80, btmY);
				sprites.add(d);

				SmallStar f = new SmallStar(game);
				f.init(btmX + 80, btmY);
				sprites.add(f);
			}
			if (word[0].equals("Life")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y - Float.valueOf(word[2]);
				Life a = new Life(game);
				a.init(btmX, btmY);
				sprites.add(a);
			}
			if (word[0].equals("Dinosaur")) {
				// Incremented before construction, so the first dinosaur of each kind gets 1.
				dinosaurCount = dinosaurCount + 1;
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Dinosaur dinosaur = new Dinosaur(game,dinosaurCount);
				dinosaur.init(btmX, btmY);
				sprites.add(dinosaur);
			}
			if (word[0].equals("Dinosaur2")) {
				dinosaur2Count = dinosaur2Count + 1;
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;			
				Dinosaur2 dinosaur2 = new Dinosaur2(game,dinosaur2Count);
				dinosaur2.init(btmX, btmY);
				sprites.add(dinosaur2);
			}
			if (word[0].equals("Dinosaur3")) {
				dinosaur3Count = dinosaur3Count + 1;
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Dinosaur3 dinosaur3 = new Dinosaur3(game,dinosaur3Count);
				dinosaur3.init(btmX, btmY);
				sprites.add(dinosaur3);
			}
			
			if (word[0].equals("Flower")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Flower flower = new Flower(game);
				flower.init(btmX, btmY);
				sprites.add(flower);

				SmallStar a1 = new SmallStar(game);
				a1.init(btmX - 53, btmY - 5);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX + 113 - 53, btmY - 5);
				sprites.add(a2);

				SmallStar a3 = new SmallStar(game);
				a3.init(btmX - 43, btmY - 35);
				sprites.add(a3);

				SmallStar a4 = new SmallStar(game);
				a4.init(btmX + 93 - 43, btmY - 35);
				sprites.add(a4);
				
				BigStar a5 = new BigStar(game);
				a5.init(btmX + 113 - 119, btmY - 72);
				sprites.add(a5);
			}
			if (word[0].equals("Fire")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Fire fire = new Fire(game);
				fire.init(btmX, btmY);
				sprites.add(fire);

				SmallStar a1 = new SmallStar(game);
				a1.init(btmX - 44, btmY - 5);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX + 116 - 44, btmY - 5);
				sprites.add(a2);

				SmallStar a3 = new SmallStar(game);
				a3.init(btmX - 34, btmY - 35);
				sprites.add(a3);

				SmallStar a4 = new SmallStar(game);
				a4.init(btmX + 96 - 34, btmY - 35);
				sprites.add(a4);
				
				BigStar a5 = new BigStar(game);
				a5.init(btmX + 116 - 113, btmY - 68);
				sprites.add(a5);
			}

			// Sets _width as well, so objects after a gap are offset from the gap's start.
			if (word[0].equals("Gap")) {
				btmX = _x;
				btmY = _y;
				gLength = Float.valueOf(word[1]);
				_width = (int) gLength;
				_x = (int) (_x + gLength);
				
				Gap a = new Gap(game);
				a.init(btmX, btmY,gLength);
				sprites.add(a);
				isAfterUpSlope = false;
			}

			if (word[0].equals("Gosign")) {
				btmX = Float.valueOf(word[1]) + _x - _width;
				btmY = _y;
				Gosign gosign = new Gosign(game);
				gosign.init(btmX, btmY);
				sprites.add(gosign);

				SmallStar a1 = new SmallStar(game);
				a1.init(btmX + 78, btmY - 5);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX - 50, btmY - 5);
				sprites.add(a2);
			}
			if (word[0].equals("Stopsign")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Stopsign stop = new Stopsign(game);
				stop.init(btmX, btmY);
				sprites.add(stop);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX - 50, btmY - 5);
				sprites.add(a2);
			}

			// L, M and H set the base line to 285, 215 or 145; any other letter keeps the previous
			// height.
			if (word[0].equals("Ground")) {
				if (word[1].equals("L")) {
					_y = 285;
				} else if (word[1].equals("M")) {
					_y = 215;
				} else if (word[1].equals("H")) {
					_y = 145;
				}

				btmX = _x;
				btmY = _y;

				gLength = Float.valueOf(word[2]);
				_width = (int) gLength;

				_x = (int) (_x + gLength);
				float upSlope = 0.0f;
				float dnSlope = 0.0f;

				// Applies only right after a Ground that ends exactly where this one starts.
				// Example: Ground L 300 then Ground M 200 from x 0: 285 > 215, so the first piece
				// is rebuilt with a down slope of 80.
				if (isAfterUpSlope
						&& (_groundPast_x + _groundPast_l == btmX)
						&& (_groundPast_y > btmY)) 
				{
					// step up: rebuild the previous ground piece with a down slope at its end
					dnSlope = 80.0f;
					Ground _ground_past = new Ground(game);
					if (isUpSlope) {
						upSlope = 180.0f;
						isUpSlope = false;
					}
					_ground_past.init(_groundPast_x, _groundPast_y,
							_groundPast_l, upSlope, dnSlope);
					int size;
					// Walks back past sprites added after the last Ground. One exists, because
					// isAfterUpSlope is set only after a Ground is added.
					for (size = sprites.size(); !(sprites.get(size-1) instanceof Ground); 
							size--);
					sprites.set(size-1, _ground_past);
					upSlope = 0.0f;
					dnSlope = 0.0f;
				}
				else if (isAfterUpSlope
						&& (_groundPast_x + _groundPast_l == btmX)
						&& (_groundPast_y < btmY)) 
				{
					upSlope = 180.0f;
					isUpSlope = true;
				}
				else
					isUpSlope = false;
				
				Ground _ground = new Ground(game);

				_ground.init(btmX, btmY, gLength, upSlope, dnSlope);
				sprites.add(_ground);
				isAfterUpSlope = true;

				_groundPast_x = btmX;
				_groundPast_y = btmY;
				_groundPast_l = gLength;
			}
			
			// Like Bridge, advances _x by a fixed length without changing _width, and puts a big
			// star on the stone.
			if (word[0].equals("Stone")) {
				btmX = _x;
				btmY = _y;
				gLength = Stone.LENGTH;
				_x = (int) (_x + gLength);

				Stone a = new Stone(game);
				a.init(btmX, btmY);
				sprites.add(a);

				BigStar b = new BigStar(game);
				b.init(btmX + 28, btmY - 5);
				sprites.add(b);

			}

			if (word[0].equals("Trap")) {
				btmX = _x + Float.valueOf(word[1]) - _width;
				btmY = _y;
				Trap trap = new Trap(game);
				trap.init(btmX, btmY);
				sprites.add(trap);

				SmallStar a1 = new SmallStar(game);
				a1.init(btmX - 35, btmY - 5);
				sprites.add(a1);

				SmallStar a2 = new SmallStar(game);
				a2.init(btmX + 120 - 35, btmY - 5);
				sprites.add(a2);

				SmallStar a3 = new SmallStar(game);
				a3.init(btmX - 25, btmY - 35);
				sprites.add(a3);

				SmallStar a4 = new SmallStar(game);
				a4.init(btmX + 100 - 25, btmY - 35);
				sprites.add(a4);
				
				BigStar a5 = new BigStar(game);
				a5.init(btmX + 120 - 105, btmY - 68);
				sprites.add(a5);
			}

			line = br.readLine();
		}
		// The player always starts at the same position, whatever the file holds.
		Man man = new Man(game);
		man.init(60.0f, 215.0f);
		sprites.add(man);

		// The game length is the track's right edge, whatever the final command.
		game.setLength(_x);
		
		isr.close();
		stream.close();
		
		return (man);
	}
	
	/**
	 * Returns how many Dinosaur commands this Map has read over all initMap calls.
	 */
	public int getDinosaur()
	{
		
		return dinosaurCount;
	}
	
	public int getDinosaur2()
	{
		
		return dinosaur2Count;
	}
	
	public int getDinosaur3()
	{
		
		return dinosaur3Count;
	}
}
