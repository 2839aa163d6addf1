package uk.co.lanvozo.pinman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;

import uk.co.lanvozo.pinman.free.PinManActivity;

/**
 * Drives a game as a player would: time through the main looper's clock, touches as MotionEvents
 * through the render view (whose pixels are the camera's units here).
 */
final class Play {
	private Play() {
	}

	static <T extends BasePinManActivity> T start(Class<T> type) {
		// setup() takes the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * The free game's title, up after its 1 s delay and 1 s fade.
	 */
	static PinManActivity title() {
		PinManActivity game = start(PinManActivity.class);
		// 2.5 s covers the 1 s delay and the 1 s fade, with half a second to spare.
		run(2.5f);
		return game;
	}

	/**
	 * The free game in play: the title tapped, the bottom bar out and the sliders in.
	 */
	static PinManActivity play() {
		PinManActivity game = title();
		tap(game, game.titleSprite);
		// 3 s lets the bottom bar go out and the sliders come in before play is used.
		run(3);
		return game;
	}

	static void run(float seconds) {
		// The cast truncates to whole milliseconds: 0.05 gives 50 and 2.5 gives 2500. Only
		// main-looper tasks due within that span run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Sends one touch action (MotionEvent.ACTION_*) at x, y and lets a tick pass.
	 */
	static void touch(BasePinManActivity game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same for every action, and metaState is 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// If the layout holds no RenderSurfaceView, renderView gives null and this call throws.
		renderView(game.getWindow().getDecorView()).dispatchTouchEvent(event);
		// Each touch costs 50 ms, so a tap spends 100 ms of game time.
		run(0.05f);
	}

	static void tap(BasePinManActivity game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Taps the middle of a sprite, on the scene or on the HUD.
	 */
	static void tap(BasePinManActivity game, org.anddev.andengine.d.b.c sprite) {
		float[] centre = sprite.o();
		tap(game, centre[0], centre[1]);
	}

	/**
	 * The HUD that createBottomBar builds, which the activity keeps to itself.
	 */
	static Object bottomBar(BasePinManActivity game) throws ReflectiveOperationException {
		return field(BasePinManActivity.class, "hudScene", game);
	}

	static boolean holds(org.anddev.andengine.d.b_2 layer, Object entity) {
		org.anddev.andengine.d.e.a parent = (org.anddev.andengine.d.e.a) layer;
		for (int i = 0; i < parent.u(); i++) {
			// Matches by identity, not equals().
			if (parent.b(i) == entity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the palette with the add slider and taps the circle icon; gives the shape made.
	 */
	static Ball addShape(BasePinManActivity game) {
		tap(game, game.addButton);
		run(1);
		// This fails when the palette is not fully in, as after ten shapes, rather than tapping
		// the wrong spot.
		org.junit.Assert.assertEquals("palette in view", 0, game.paletteSprite.q(), 0);
		tap(game, (PressButton) game.paletteSprite.b(1));
		return lastBall(game.getLayer1());
	}

	static Ball lastBall(org.anddev.andengine.d.b_2 layer) {
		org.anddev.andengine.d.e.a parent = (org.anddev.andengine.d.e.a) layer;
		for (int i = parent.u() - 1; i >= 0; i--) {
			if (parent.b(i) instanceof Ball) {
				return (Ball) parent.b(i);
			}
		}
		return null;
	}

	/**
	 * A field that the game or the stand-ins keep to themselves.
	 */
	static Object field(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
		// getDeclaredField sees only fields declared on type itself, not inherited ones, so
		// callers pass the declaring class.
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * The frame a button or slider shows.
	 */
	static int frame(org.anddev.andengine.d.f.c sprite) throws ReflectiveOperationException {
		// tileIndex is declared on d.f.c, so every button and slider is read through that class.
		return (Integer) field(org.anddev.andengine.d.f.c.class, "tileIndex", sprite);
	}

	private static View renderView(View view) {
		// Depth-first: the first RenderSurfaceView found wins.
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = renderView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
