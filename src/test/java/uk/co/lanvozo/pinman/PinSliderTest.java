/*
 * Tests the pin and delete sliders in a game started with Play.play(). A pin from the pin slider
 * sits on layer 5 while held and moves to layer 4 when dropped. What lies under it decides the
 * result: a joint and blood on the ragdoll, a joint without blood on a shape, or a static pivot
 * body on empty space. A pin that overlaps another goes back to the slider. The delete slider
 * removes a tapped shape or pin, and tapping any slider closes the other two.
 */
package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pin and delete sliders in play; pins are placed with their base centre under the point given.
 */
@RunWith(RobolectricTestRunner.class)
public class PinSliderTest {
	@Test
	public void pinPressedHeldDraggedAndDroppedOnTheRagdollJoinsItWithBlood() throws ReflectiveOperationException {
		BasePinManActivity game = Play.play();
		// Recording the joint count first lets the test prove that the drop adds exactly one
		// joint.
		int joints = game.getPhysicsWorld().c().size();
		Play.tap(game, game.pinButton);
		Play.touch(game, MotionEvent.ACTION_DOWN, 300, 100);
		Flipper pin = pinOn(game.getLayer5());
		assertEquals(0, pin.getSprite().s(), 0);
		// Held half a second, it shows 54 by 7 px up-left of the finger.
		Play.run(0.5f);
		assertEquals(1, pin.getSprite().s(), 0);
		assertEquals(300 - 54, pin.getCenterX(), 0.01f);
		assertEquals(100 - 7, pin.getCenterY(), 0.01f);

		float[] part = game.getRagdoll().getPart("torso2").o();
		// A held pin sits 54 by 7 px up-left of the finger. Moving the finger to the part's point
		// plus (54, 7) therefore puts the pin's centre on the torso part.
		Play.touch(game, MotionEvent.ACTION_MOVE, part[0] + 54, part[1] + 7);
		Play.touch(game, MotionEvent.ACTION_UP, part[0] + 54, part[1] + 7);

		// The new joint links to a ragdoll body, and the pin's sprite moves to layer 4. Its blood
		// goes on the background layer at the part's point.
		assertEquals(joints + 1, game.getPhysicsWorld().c().size());
		assertTrue(game.getRagdoll().containsBody(pin.pivotJoint.getBodyB()));
		assertTrue(Play.holds(game.getLayer4(), pin.getSprite()));
		assertTrue(Play.holds(game.getBackgroundLayer(), pin.blood));
		assertEquals(part[0], pin.blood.o()[0], 0.01f);
		assertEquals(part[1], pin.blood.o()[1], 0.01f);
		// Dropping a pin closes the pin slider.
		assertEquals(0, Play.frame(game.pinButton));
	}

	@Test
	public void pinDroppedOnAShapeJoinsItWithoutBlood() {
		BasePinManActivity game = Play.play();
		Ball shape = Play.addShape(game);
		Play.run(3);
		// pin() is a plain tap, so the finger never moves ten pixels. The pin is dropped at the
		// tap point itself, without the 54 by 7 offset.
		pin(game, shape.o()[0], shape.o()[1]);

		Flipper pin = pinOn(game.getLayer4());
		assertTrue(game.getPhysicsWorld().c().contains(pin.pivotJoint));
		assertSame(shape.getBody(), pin.pivotJoint.getBodyB());
		assertNull(pin.blood);
	}

	@Test
	public void pinDroppedOnNothingBecomesAStaticPivot() {
		BasePinManActivity game = Play.play();
		int joints = game.getPhysicsWorld().c().size();
		pin(game, 600, 150);

		Flipper pin = pinOn(game.getLayer4());
		assertEquals(joints, game.getPhysicsWorld().c().size());
		assertEquals(BodyType.StaticBody, pin.pivotBody.getType());
		// The pivot body's position is in metres at 32 px each: 600 px becomes 18.75 and 150 px
		// becomes 4.6875.
		assertEquals(600 / 32f, pin.pivotBody.getPosition().x, 0.001f);
		assertEquals(150 / 32f, pin.pivotBody.getPosition().y, 0.001f);
	}

	@Test
	public void pinDroppedOverAnotherGoesBackButOneBesideItStays() {
		BasePinManActivity game = Play.play();
		pin(game, 600, 150);
		// The 26 px pins' boxes lose 10 px on one side, so 16 px apart they only touch.
		pin(game, 615, 150);
		// The second pin went back: the manager still counts one, layer 4 holds one sprite and
		// layer 5 none.
		assertEquals(1, game.getObjectManager().size());
		assertEquals(1, ((org.anddev.andengine.d.e.a) game.getLayer4()).u());
		assertEquals(0, ((org.anddev.andengine.d.e.a) game.getLayer5()).u());

		// A pin that goes back leaves the slider open.
		Play.tap(game, 617, 150);
		assertEquals(2, game.getObjectManager().size());
	}

	@Test
	public void twentyPinsDisableThePinSliderUntilOneIsDeleted() throws ReflectiveOperationException {
		BasePinManActivity game = Play.play();
		for (int i = 0; i < 20; i++) {
			// The pins form a grid of 5 columns and 4 rows. x is 100 + (i % 5) * 120 and y is 130
			// + (i / 5) * 60, so i = 7 lands at (340, 190).
			pin(game, 100 + i % 5 * 120, 130 + i / 5 * 60);
		}
		assertEquals(20, game.getObjectManager().size());
		// The 20th pin disables the slider, which shows frame 3, ignores a tap, and spawn returns
		// null.
		assertEquals(3, Play.frame(game.pinButton));
		Play.tap(game, game.pinButton);
		assertEquals(3, Play.frame(game.pinButton));
		assertNull(game.getObjectManager().spawn(640, 310));

		// Deleting one pin brings the count to 19 and re-enables the pin slider at frame 0.
		Play.tap(game, game.deleteButton);
		Play.tap(game, pinOn(game.getLayer4()).getSprite());
		assertEquals(19, game.getObjectManager().size());
		assertEquals(0, Play.frame(game.pinButton));
	}

	@Test
	public void pinFollowsTheFingerOnlyPastTenPixels() {
		BasePinManActivity game = Play.play();
		Play.tap(game, game.pinButton);
		Play.touch(game, MotionEvent.ACTION_DOWN, 600, 150);
		// A move of 10 px on both axes, about 14 px in a straight line, leaves the pin at the down
		// point. A move of 11 px on y alone starts it following at the 54 by 7 offset. The test
		// therefore expects the limit to apply per axis.
		Play.touch(game, MotionEvent.ACTION_MOVE, 610, 160);
		Flipper pin = pinOn(game.getLayer5());
		assertEquals(600, pin.getCenterX(), 0.01f);
		assertEquals(150, pin.getCenterY(), 0.01f);

		Play.touch(game, MotionEvent.ACTION_MOVE, 600, 161);
		assertEquals(600 - 54, pin.getCenterX(), 0.01f);
		assertEquals(161 - 7, pin.getCenterY(), 0.01f);
	}

	@Test
	public void deleteSliderRemovesATappedShape() throws ReflectiveOperationException {
		BasePinManActivity game = Play.play();
		Ball shape = Play.addShape(game);
		Play.run(3);
		Play.tap(game, game.deleteButton);
		Play.tap(game, shape);

		// Deletion removes the ball from the manager, clears its body and takes it off layers 1
		// and 2. It also closes the delete slider.
		assertEquals(0, game.getBallManager().getBallCount());
		assertNull(shape.getBody());
		assertFalse(Play.holds(game.getLayer1(), shape));
		assertFalse(Play.holds(game.getLayer2(), shape));
		assertEquals(0, Play.frame(game.deleteButton));
	}

	@Test
	public void deleteSliderRemovesATappedPinAndItsBloodFades() {
		BasePinManActivity game = Play.play();
		float[] part = game.getRagdoll().getPart("torso2").o();
		pin(game, part[0], part[1]);
		Flipper pin = pinOn(game.getLayer4());
		// Joints are counted after pinning, so the deletion must remove the pin's one joint.
		int joints = game.getPhysicsWorld().c().size();
		Play.tap(game, game.deleteButton);
		Play.tap(game, pin.getSprite());

		assertEquals(0, game.getObjectManager().size());
		assertEquals(joints - 1, game.getPhysicsWorld().c().size());
		assertFalse(Play.holds(game.getLayer4(), pin.getSprite()));
		// The blood outlives its pin. At 4 s it is still on the background layer with a value
		// strictly between 0 and 1, and by 5.5 s it is gone.
		Play.run(4);
		assertTrue(Play.holds(game.getBackgroundLayer(), pin.blood));
		assertTrue(pin.blood.s() > 0 && pin.blood.s() < 1);
		Play.run(1.5f);
		assertFalse(Play.holds(game.getBackgroundLayer(), pin.blood));
	}

	@Test
	public void eachSliderClosesTheOtherTwo() throws ReflectiveOperationException {
		BasePinManActivity game = Play.play();
		ToggleSprite[] sliders = {game.addButton, game.deleteButton, game.pinButton};
		// The order 0, 1, 0, 2, 1, 2, 0 opens each slider straight after every other one. After
		// each tap, only the tapped slider shows frame 2.
		for (int open : new int[] {0, 1, 0, 2, 1, 2, 0}) {
			Play.tap(game, sliders[open]);
			for (ToggleSprite slider : sliders) {
				assertEquals(slider == sliders[open] ? 2 : 0, Play.frame(slider));
			}
		}
	}

	/**
	 * Opens the pin slider and taps: the pin is dropped where it was picked.
	 */
	private static void pin(BasePinManActivity game, float x, float y) {
		Play.tap(game, game.pinButton);
		Play.tap(game, x, y);
	}

	/**
	 * The pin whose sprite was added last to the layer (5 while held, 4 once placed).
	 */
	private static Flipper pinOn(org.anddev.andengine.d.b_2 layer) {
		org.anddev.andengine.d.e.a parent = (org.anddev.andengine.d.e.a) layer;
		// The loop has no lower bound, so callers must pass a layer that holds at least one
		// OwnedSprite.
		for (int i = parent.u() - 1; ; i--) {
			if (parent.b(i) instanceof OwnedSprite) {
				return ((OwnedSprite) parent.b(i)).getOwner();
			}
		}
	}
}
