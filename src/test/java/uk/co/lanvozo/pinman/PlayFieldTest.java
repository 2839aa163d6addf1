/*
 * Tests play on the field after Play.play(): dragging a ragdoll part on a mouse joint, adding
 * shapes from the palette, blood where a shape strikes the ragdoll, and gravity from the
 * accelerometer. It also covers the limits on release speed, hit strength, the pin pool and the
 * number of shapes. Most shapes come from Play.addShape, which opens the add slider and taps a
 * palette icon. The drag test's target shows that world units are 32 px each.
 */
package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PlayFieldTest {
	// Jobs in play

	@Test
	public void dragMovesAPartOnAMouseJointAndLetsItGo() {
		BasePinManActivity game = Play.play();
		PhysicsEntity head = game.getRagdoll().getPart("head");
		float[] centre = head.o();
		Play.touch(game, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		// A down on the head creates a mouse joint whose body B is the head's body.
		MouseJoint joint = mouseJoint(game);
		assertSame(head.getBody(), joint.getBodyB());

		Play.touch(game, MotionEvent.ACTION_MOVE, 400, 96);
		// The joint's target is the finger in world units: 400 / 32 = 12.5 and 96 / 32 = 3.
		assertEquals(new Vector2(12.5f, 3), joint.getTarget());
		Play.run(1);
		// After 1 s the head is within 16 px of the finger.
		assertEquals(400, head.o()[0], 16);
		assertEquals(96, head.o()[1], 16);

		Play.touch(game, MotionEvent.ACTION_UP, 400, 96);
		// Lifting the finger removes the joint. The head then falls below y 300, since screen y
		// grows downward.
		assertNull(mouseJoint(game));
		Play.run(2);
		assertTrue(head.o()[1] > 300);
	}

	@Test
	public void addSliderPulsesAShapeOnTheHudAndDropsItIntoTheWorld() {
		BasePinManActivity game = Play.play();
		Play.tap(game, game.addButton);
		Play.run(1);
		// A value of 0 means the palette has fully slid into view.
		assertEquals(0, game.paletteSprite.q(), 0);

		float[] icon = ((PressButton) game.paletteSprite.b(1)).o();
		Play.touch(game, MotionEvent.ACTION_DOWN, icon[0], icon[1]);
		// While the finger is down, the new shape sits on the HUD menu scene. Over 0.2 s the value
		// read into size changes by more than 1.
		Ball shape = Play.lastBall(game.hudMenuScene);
		float size = shape.f();
		Play.run(0.2f);
		assertNotEquals(size, shape.f(), 1);

		// On the up the shape leaves the HUD for layer 1, and its body's user data points back to
		// it.
		Play.touch(game, MotionEvent.ACTION_UP, icon[0], icon[1]);
		assertNull(Play.lastBall(game.hudMenuScene));
		assertTrue(Play.holds(game.getLayer1(), shape));
		assertSame(shape, shape.getBody().getUserData());
		float y = shape.o()[1];
		Play.run(1);
		// After 1 s the shape is lower than where it was dropped but still above y 424.
		assertTrue(shape.o()[1] > y && shape.o()[1] < 424);
	}

	@Test
	public void shapeDroppedOnTheRagdollLeavesBloodOnBoth() {
		BasePinManActivity game = Play.play();
		Ball shape = Play.addShape(game);
		Play.run(1);
		float[] from = shape.o();
		float x = game.getRagdoll().getPart("torso2").o()[0];
		Play.touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
		// The shape is carried to y 40 above torso2 and held there for a second. Once released, it
		// falls onto the ragdoll.
		Play.touch(game, MotionEvent.ACTION_MOVE, x, 40);
		Play.run(1);
		Play.touch(game, MotionEvent.ACTION_UP, x, 40);
		Play.run(1.5f);
		assertTrue(shape.getPins().size() > 0);
		// Every pin the hit put on the shape has a match on the ragdoll's parts, so both sides
		// bleed.
		assertEquals(shape.getPins().size(), pinsOnRagdoll(game));
	}

	@Test
	public void tiltingTheDeviceTurnsGravity() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added to the shadow SensorManager before Play.play(), so it exists
		// when the game starts.
		shadowOf(sensors).addSensor(accelerometer);
		BasePinManActivity game = Play.play();

		// Landscape: the sensor's y pulls along the screen's x, its x along the screen's y.
		shadowOf(sensors).sendSensorEventToListeners(
			SensorEventBuilder.newBuilder(accelerometer, new float[] {-9.8f, 9.8f, 0}).build());
		Play.run(3);
		float[] head = game.getRagdoll().getPart("head").o();
		// With sensor y at 9.8 pulling toward larger screen x and sensor x at -9.8 toward smaller
		// screen y, the head ends up past x 700 and above y 100.
		assertTrue(head[0] > 700 && head[1] < 100);
	}

	// Rules

	@Test
	public void releaseCapsTheSpeedAt50() {
		BasePinManActivity game = Play.play();
		Ball shape = Play.addShape(game);
		float[] from = shape.o();
		Play.touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
		Play.touch(game, MotionEvent.ACTION_MOVE, 100, 150);
		Play.run(0.5f);
		// Jumping 600 px in one move flings the body on its mouse joint to a speed above 60.
		Play.touch(game, MotionEvent.ACTION_MOVE, 700, 150);
		assertTrue(shape.getBody().getLinearVelocity().len() > 60);

		Play.touch(game, MotionEvent.ACTION_UP, 700, 150);
		// Releasing brings the speed down to 50, within 1.
		assertEquals(50, shape.getBody().getLinearVelocity().len(), 1);
	}

	@Test
	public void hitNeedsARelativeNormalSpeedOverTen() {
		BasePinManActivity game = Play.play();
		Ball shape = Play.addShape(game);
		Body part = game.getRagdoll().getPart("torso1").getBody();
		Vector2 at = part.getWorldCenter().cpy();
		part.setLinearVelocity(0, 0);
		part.setAngularVelocity(0);
		shape.getBody().setAngularVelocity(0);

		// The part's speed less the shape's, along the normal: -10 leaves no blood, -10.5 does.
		shape.getBody().setLinearVelocity(0, 10);
		// handleHit is called directly at the part's centre with normal (0, 1), without a real
		// contact. The part and both spins are zeroed first, so only the shape's y speed counts.
		game.getRagdoll().handleHit(shape, part.getFixtureList().first(), at, game.getBloodEmitter(), new Vector2(0, 1));
		assertEquals(0, shape.getPins().size());
		shape.getBody().setLinearVelocity(0, 10.5f);
		game.getRagdoll().handleHit(shape, part.getFixtureList().first(), at, game.getBloodEmitter(), new Vector2(0, 1));
		// The hit at 10.5 puts one pin on the shape.
		assertEquals(1, shape.getPins().size());
	}

	@Test
	public void pinPoolFadesAndReleasesTheOldestPast30() {
		BasePinManActivity game = Play.play();
		PhysicsEntity part = game.getRagdoll().getPart("torso1");
		PinPool pool = game.getBloodEmitter();
		// Each hit takes two pins, as Ragdoll.handleHit does; the 32nd and 33rd out launch the
		// two oldest, which fade and go back to the pool.
		Pin[] pins = new Pin[33];
		for (int i = 0; i < pins.length; i++) {
			// Pins are taken straight from the pool and added to one part, bypassing hits.
			pins[i] = (Pin) pool.d();
			part.addPin(pins[i], 0);
		}
		Play.run(3);
		// The pool's value of 31, together with pins 0 and 1 gone and pin 2 kept, shows that
		// exactly the two oldest were released.
		assertEquals(31, pool.a());
		assertFalse(part.getPins().contains(pins[0]));
		assertFalse(part.getPins().contains(pins[1]));
		assertTrue(part.getPins().contains(pins[2]));
	}

	@Test
	public void tenShapesDisableTheAddSliderUntilOneIsRemoved() {
		BasePinManActivity game = Play.play();
		for (int i = 0; i < 10; i++) {
			Play.addShape(game);
		}
		Play.tap(game, game.addButton);
		Play.run(1);
		// With ten shapes the add slider no longer brings the palette into view.
		assertTrue(game.paletteSprite.q() < 0);

		Play.tap(game, game.deleteButton);
		// Deleting the last ball re-enables the add slider, and the count drops to 9.
		Play.tap(game, Play.lastBall(game.getLayer1()));
		Play.tap(game, game.addButton);
		Play.run(1);
		assertEquals(0, game.paletteSprite.q(), 0);
		assertEquals(9, game.getBallManager().getBallCount());
	}

	/**
	 * Sums the pins of every layer-1 entity that belongs to the ragdoll.
	 */
	private static int pinsOnRagdoll(BasePinManActivity game) {
		org.anddev.andengine.d.e.a layer = (org.anddev.andengine.d.e.a) game.getLayer1();
		int pins = 0;
		for (int i = 0; i < layer.u(); i++) {
			if (layer.b(i) instanceof PhysicsEntity && game.getRagdoll().containsSprite((PhysicsEntity) layer.b(i))) {
				pins += ((PhysicsEntity) layer.b(i)).getPins().size();
			}
		}
		return pins;
	}

	private static MouseJoint mouseJoint(BasePinManActivity game) {
		// Returns the first MouseJoint in the world, or null if there is none.
		for (Object joint : game.getPhysicsWorld().c()) {
			if (joint instanceof MouseJoint) {
				return (MouseJoint) joint;
			}
		}
		return null;
	}
}
