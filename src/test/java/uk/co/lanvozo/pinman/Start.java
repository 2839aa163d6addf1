package uk.co.lanvozo.pinman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import uk.co.lanvozo.pinman.free.PinManActivity;

/**
 * Starts the free game under Robolectric, runs it for the seconds given (3 by default) and prints
 * what it did. "base" starts BasePinManActivity instead. Robolectric runs only under JUnit, so
 * main() runs this class through JUnitCore; the arguments reach the sandbox as system properties.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static final String[] PARTS = {"head", "torso1", "torso2", "torso3", "leftUpperArm",
		"rightUpperArm", "leftLowerArm", "rightLowerArm", "leftUpperLeg", "rightUpperLeg",
		"leftLowerLeg", "rightLowerLeg"};

	public static void main(String[] args) {
		for (String arg : args) {
			System.setProperty(arg.equals("base") ? "pinman.base" : "pinman.seconds", arg);
		}
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The HUD that createBottomBar builds, which the activity keeps to itself.
	 */
	static Object bottomBar(BasePinManActivity game) throws ReflectiveOperationException {
		java.lang.reflect.Field field = BasePinManActivity.class.getDeclaredField("hudScene");
		field.setAccessible(true);
		return field.get(game);
	}

	static boolean holds(org.anddev.andengine.d.b_2 layer, Object entity) {
		org.anddev.andengine.d.e.a parent = (org.anddev.andengine.d.e.a) layer;
		for (int i = 0; i < parent.u(); i++) {
			if (parent.b(i) == entity) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void run() throws ReflectiveOperationException {
		Class<? extends BasePinManActivity> type = System.getProperty("pinman.base") != null
			? BasePinManActivity.class : PinManActivity.class;
		BasePinManActivity game = Robolectric.buildActivity(type).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
			(long) (1000 * Float.parseFloat(System.getProperty("pinman.seconds", "3")))));

		for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Analytics")) {
			System.out.println("analytics: " + hit.msg);
		}
		System.out.println("current scene: " + (game.a().c() == game.getPhysicsScene() ? "the game scene" : game.a().c()));
		Object hud = game.getCamera().j();
		System.out.println("HUD: " + (hud == bottomBar(game) ? "bottom bar" : hud == game.hudMenuScene ? "menu" : hud));
		System.out.println("top layer: title " + holds(game.getPhysicsScene().w(), game.titleSprite)
			+ ", fade overlay " + holds(game.getPhysicsScene().w(), game.fadeOverlay));
		for (String name : PARTS) {
			PhysicsEntity part = game.getRagdoll().getPart(name);
			System.out.println(name + " at " + part.p() + ", " + part.q());
		}
	}
}
