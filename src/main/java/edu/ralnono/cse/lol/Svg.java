/*
 * Reads the first path of an SVG file into points, then scales and flips them into world metres.
 * Each drawn segment gets a static box, and six sensor flags are placed along the path. readPath
 * only tokenises the path's d attribute and handles M, m, L and l with coordinate pairs.
 * importLineDrawing does the placement and stores the road's final x in MyLolGame.endPoint.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.solmenex.mtbRacing.MyLolGame;

// Turns the line drawing of an SVG file into the road, with its checkpoint flags
public class Svg {
	static final float ROAD_THICKNESS = 0.5f;
	/**
	 * Matches either a command letter or a number with an optional sign, decimal part and
	 * exponent; ".5.5" gives two numbers, .5 and .5.
	 */
	static final Pattern TOKEN = Pattern.compile("[MmLl]|-?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE]-?\\d+)?");

	/**
	 * An SVG point (px, py) lands at (xposeX + px * stretchX, xposeY - py * stretchY). Each segment
	 * becomes a thin static box; six flags stand on points spread evenly along the path, the last
	 * on its end, where the race ends.
	 */
	public static void importLineDrawing(String file, float density, float elasticity, float friction,
			float stretchX, float stretchY, float xposeX, float xposeY) {
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		ArrayList<Boolean> moves = new ArrayList<Boolean>();
		readPath(Gdx.files.internal(file).readString(), points, moves);
		// SVG y grows downward, so it is subtracted to make the path point upward in the world.
		for (Vector2 p : points)
			p.set(xposeX + p.x * stretchX, xposeY - p.y * stretchY);
		for (int i = 1; i < points.size(); i++)
			if (!moves.get(i)) {
				Vector2 a = points.get(i - 1), b = points.get(i);
				float length = a.dst(b);
				Obstacle o = new Obstacle(length, ROAD_THICKNESS, "");
				// The corner is chosen so the box's centre falls on the segment's midpoint; from a
				// (0, 0) to b (4, 3) the length is 5, the corner is (-0.5, 1.25) and the centre is
				// (2, 1.5).
				o.setBoxPhysics(density, elasticity, friction, BodyType.StaticBody, false,
						(a.x + b.x - length) / 2, (a.y + b.y - ROAD_THICKNESS) / 2);
				// The box is then turned about its centre to the segment's angle.
				o.mBody.setTransform(o.mBody.getPosition(), MathUtils.atan2(b.y - a.y, b.x - a.x));
				o.mColor = Color.DARK_GRAY;
				Level.sCurrent.addSprite(o, 0);
			}
		int last = points.size() - 1;
		for (int k = 1; k <= 6; k++) {
			// Flag k stands k/6 of the way through the point list, rounded; with 13 points (last
			// 12) the flags stand on points 2, 4, 6, 8, 10 and 12.
			Vector2 p = points.get(Math.round(k * last / 6f));
			Goodie flag = new Goodie(1, 8, "flag.png");
			// Taking half of the 1 m width off centres the flag on the point, and its 8 m height
			// rises from the point.
			flag.setBoxPhysics(0, 0, 0, BodyType.StaticBody, true, p.x - 0.5f, p.y);
			Level.sCurrent.addSprite(flag, 0);
		}
		MyLolGame.endPoint = points.get(last).x;
	}

	// the points of the first path's d, in SVG units; moves marks those that start a new line
	static void readPath(String svg, ArrayList<Vector2> points, ArrayList<Boolean> moves) {
		Matcher d = Pattern.compile("<path[^>]*\\sd=\"([^\"]*)\"").matcher(svg);
		d.find();
		Matcher m = TOKEN.matcher(d.group(1));
		// Numbers that come before any letter are read as an absolute move.
		char command = 'M';
		Vector2 at = new Vector2();
		while (m.find()) {
			String t = m.group();
			if (Character.isLetter(t.charAt(0))) {
				command = t.charAt(0);
				continue;
			}
			float x = Float.parseFloat(t);
			// Each number is taken as x and the next token as y, so coordinates are always read in
			// pairs.
			m.find();
			float y = Float.parseFloat(m.group());
			// relative commands, but a path's first m, count from the last point
			if (Character.isLowerCase(command) && !points.isEmpty())
				at.add(x, y);
			else
				at.set(x, y);
			points.add(at.cpy());
			moves.add(Character.toUpperCase(command) == 'M');
			// pairs after a move are lines
			command = command == 'M' ? 'L' : command == 'm' ? 'l' : command;
		}
	}
}
