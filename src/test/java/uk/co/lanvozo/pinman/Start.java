package uk.co.lanvozo.pinman;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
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
	/**
	 * These are printed in this order, one line per part.
	 */
	private static final String[] PARTS = {"head", "torso1", "torso2", "torso3", "leftUpperArm",
		"rightUpperArm", "leftLowerArm", "rightLowerArm", "leftUpperLeg", "rightUpperLeg",
		"leftLowerLeg", "rightLowerLeg"};

	public static void main(String[] args) {
		for (String arg : args) {
			// "base" sets pinman.base. Any other argument sets pinman.seconds, with the last one
			// winning. A non-number fails in run() and exits with 1.
			System.setProperty(arg.equals("base") ? "pinman.base" : "pinman.seconds", arg);
		}
		// The properties must be set before this call for the test to read them.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code follows the test result, so scripts can check it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws ReflectiveOperationException {
		Class<? extends BasePinManActivity> type = System.getProperty("pinman.base") != null
			? BasePinManActivity.class : PinManActivity.class;
		BasePinManActivity game = Play.start(type);
		// 3 s is used when no seconds were given.
		Play.run(Float.parseFloat(System.getProperty("pinman.seconds", "3")));

		for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Analytics")) {
			System.out.println("analytics: " + hit.msg);
		}
		// The current scene is printed by name when it is the game scene, and by its own toString
		// otherwise.
		System.out.println("current scene: " + (game.a().c() == game.getPhysicsScene() ? "the game scene" : game.a().c()));
		Object hud = game.getCamera().j();
		System.out.println("HUD: " + (hud == Play.bottomBar(game) ? "bottom bar" : hud == game.hudMenuScene ? "menu" : hud));
		System.out.println("top layer: title " + Play.holds(game.getPhysicsScene().w(), game.titleSprite)
			+ ", fade overlay " + Play.holds(game.getPhysicsScene().w(), game.fadeOverlay));
		for (String name : PARTS) {
			PhysicsEntity part = game.getRagdoll().getPart(name);
			System.out.println(name + " at " + part.p() + ", " + part.q());
		}
	}
}
