/*
 * Each test opens the free game's title with Play.title() and checks its gestures. Swiping snaps
 * the background in 800 px steps across three tiles. Tapping the ragdoll brings in the next of two
 * skins, and tapping the title starts play. Back in play returns to a freshly set title, and back
 * on the title finishes the activity. Results are read from the background layer's scroll and
 * path, the skin loader, the spawned pin, the scene set on the camera, and the Analytics log
 * lines.
 */
package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The title screen: swiping the background, changing the skin, starting play and going back.
 * The screen is 800 wide, so a background tile is 800 wide too.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	/**
	 * Background tiles are named by index, then colour: 0_blue, 1_sand and 2_green.
	 */
	private static final String BACKGROUNDS = "common/backgrounds/mdpi/";

	// Job 1: the title

	@Test
	public void swipeSnapsTheBackgroundToTheNextTile() {
		BasePinManActivity game = Play.title();
		// 300 px is past a third of 800, so the background snaps on to 800 and shows the sand
		// tile.
		swipe(game, 300, 0);

		assertEquals(800, game.backgroundLayer.getScrollX(), 0);
		assertEquals(BACKGROUNDS + "1_sand.png", game.backgroundLayer.getCurrentPath());
	}

	@Test
	public void touchingTheRagdollBringsTheNextSkinInItsPlace() {
		BasePinManActivity game = Play.title();
		Ragdoll old = game.getRagdoll();
		PhysicsEntity head = old.getPart("head");
		// Tapping a ragdoll part swaps in a ragdoll with the next skin.
		Play.tap(game, head);

		Ragdoll next = game.getRagdoll();
		assertNotSame(old, next);
		assertEquals("common/skins/1_green", game.skinLoader.currentPath());
		assertFalse(Play.holds(game.getLayer1(), head));
		assertTrue(Play.holds(game.getLayer1(), next.getPart("head")));
		// The new head takes the old head's place to within 1 px.
		assertEquals(head.o()[0], next.getPart("head").o()[0], 1);
		assertEquals(head.o()[1], next.getPart("head").o()[1], 1);
		// The new ragdoll hangs by the title's pin, and the game has not started.
		assertTrue(next.containsBody(game.spawnedPin.pivotJoint.getBodyB()));
		assertTrue(Play.holds(game.getPhysicsScene().w(), game.titleSprite));
	}

	// Job 2: tap the title

	@Test
	public void tappingTheTitleStartsPlay() throws ReflectiveOperationException {
		BasePinManActivity game = Play.title();
		Play.tap(game, game.titleSprite);
		Play.run(0.5f);
		// Half a second in, the title's value is strictly between 0 and 1, so it is fading rather
		// than jumping.
		assertTrue(game.titleSprite.s() > 0 && game.titleSprite.s() < 1);
		Play.run(2);

		assertNull(game.spawnedPin);
		// Only the ragdoll's own eleven joints are left: the title's pin is gone.
		assertEquals(11, game.getPhysicsWorld().c().size());
		assertFalse(Play.holds(game.getPhysicsScene().w(), game.titleSprite));
		assertFalse(Play.holds(game.getPhysicsScene().w(), game.startSprite));
		// The play layout places the buy button at screenHeight and each slider at 0, with the
		// menu scene on the camera.
		assertEquals(game.screenHeight, game.buyButton.q(), 0);
		assertSame(game.hudMenuScene, game.getCamera().j());
		for (ToggleSprite slider : new ToggleSprite[] {game.addButton, game.deleteButton, game.pinButton}) {
			assertEquals(0, slider.p(), 0);
		}
		List<String> hits = hits();
		// Starting play logs the skin and background as custom variables 1 and 2, with scope 2.
		assertTrue(hits.contains("var 1 Skin=common/skins/0_default scope 2"));
		assertTrue(hits.contains("var 2 Background=" + BACKGROUNDS + "0_blue.png scope 2"));
		assertTrue(hits.contains("page /game"));

		// In play a tap on nothing starts nothing again.
		Play.tap(game, 300, 350);
		// Only one "page /game" hit may exist after the tap on empty space.
		assertEquals(1, hits().stream().filter("page /game"::equals).count());
	}

	// Job 11: back

	@Test
	public void backInPlayReturnsToAClearedTitleAndBackThereLeaves() throws ReflectiveOperationException {
		BasePinManActivity game = Play.play();
		// A pin dropped on nothing, then a bar from the palette.
		Play.tap(game, game.pinButton);
		// The pin is held 0.6 s and dropped on empty space, where it becomes a static pivot.
		// Palette icon 0 then adds a bar, giving one pin and one ball to clear.
		Play.touch(game, MotionEvent.ACTION_DOWN, 200, 300);
		Play.run(0.6f);
		Play.touch(game, MotionEvent.ACTION_UP, 200, 300);
		Play.tap(game, game.addButton);
		Play.run(1);
		Play.tap(game, (org.anddev.andengine.d.b.c) game.paletteSprite.b(0));
		Play.run(0.5f);
		assertEquals(1, game.objectManager.size());
		assertEquals(1, game.ballManager.getBallCount());

		// Back logs "page /mainMenu" and fades the overlay in.
		back(game);
		assertTrue(hits().contains("page /mainMenu"));
		Play.run(0.5f);
		assertTrue(Play.holds(game.getPhysicsScene().w(), game.fadeOverlay));
		assertTrue(game.fadeOverlay.s() > 0 && game.fadeOverlay.s() < 1);
		Play.run(3);
		// After 3.5 s the ball is gone and only the new title pin remains.
		assertEquals(0, game.ballManager.getBallCount());
		// The only pin left is the new one the ragdoll hangs by.
		assertEquals(1, game.objectManager.size());
		assertTrue(game.getRagdoll().containsBody(game.spawnedPin.pivotJoint.getBodyB()));
		assertTrue(Play.holds(game.getPhysicsScene().w(), game.titleSprite));
		assertSame(Play.bottomBar(game), game.getCamera().j());
		assertFalse(game.isFinishing());

		// A second back, now on the title, finishes the activity.
		back(game);
		assertTrue(game.isFinishing());
	}

	// Rules

	@Test
	public void swipesStopAtTheFirstAndLastTileAndNeverScrollDown() {
		BasePinManActivity game = Play.title();
		// A backward swipe on the first tile stays at 0.
		swipe(game, -300, 0);
		assertEquals(0, game.backgroundLayer.getScrollX(), 0);

		swipe(game, 700, 0);
		swipe(game, 700, 0);
		// Two swipes of 700 reach the last tile at 1600, and a third changes nothing. Its 100 px
		// vertical part leaves scroll y at 0.
		swipe(game, 700, 100);
		assertEquals(1600, game.backgroundLayer.getScrollX(), 0);
		assertEquals(0, game.backgroundLayer.getScrollY(), 0);
		assertEquals(BACKGROUNDS + "2_green.png", game.backgroundLayer.getCurrentPath());
	}

	@Test
	public void aSwipeSnapsOnOnlyPastAThirdOfATileEitherWay() {
		BasePinManActivity game = Play.title();
		// 200 px is under a third of 800 (about 267), so the background snaps back to 0. 300 px
		// moves it to 800, -200 leaves it there, and -300 brings it back to 0.
		swipe(game, 200, 0);
		assertEquals(0, game.backgroundLayer.getScrollX(), 0);
		swipe(game, 300, 0);
		swipe(game, -200, 0);
		assertEquals(800, game.backgroundLayer.getScrollX(), 0);
		swipe(game, -300, 0);
		assertEquals(0, game.backgroundLayer.getScrollX(), 0);
		assertEquals(BACKGROUNDS + "0_blue.png", game.backgroundLayer.getCurrentPath());
	}

	@Test
	public void skinsWrapRoundToTheFirst() {
		BasePinManActivity game = Play.title();
		Play.tap(game, game.getRagdoll().getPart("head"));
		// Two taps go from skin 0 to skin 1 and back to 0, so there are two skins.
		Play.tap(game, game.getRagdoll().getPart("head"));

		assertEquals("common/skins/0_default", game.skinLoader.currentPath());
	}

	@Test
	public void backWhilePlayStartsIsSwallowed() {
		BasePinManActivity game = Play.title();
		Play.tap(game, game.titleSprite);
		// Back during the start of play is swallowed. The activity stays open, and the menu scene
		// still arrives.
		back(game);
		Play.run(2.5f);

		assertFalse(game.isFinishing());
		assertSame(game.hudMenuScene, game.getCamera().j());
	}

	/**
	 * Drags a finger by -dx, -dy across the empty middle below the ragdoll (moving the background
	 * by dx, dy), lifts it and lets the snap end.
	 */
	private static void swipe(BasePinManActivity game, float dx, float dy) {
		// The start and end points mirror each other about (400, 300). For dx = 300 the finger
		// goes from x 550 to 250.
		Play.touch(game, MotionEvent.ACTION_DOWN, 400 + dx / 2, 300 + dy / 2);
		Play.touch(game, MotionEvent.ACTION_MOVE, 400 - dx / 2, 300 - dy / 2);
		Play.touch(game, MotionEvent.ACTION_UP, 400 - dx / 2, 300 - dy / 2);
		// 1.5 s is enough for the snap to finish.
		Play.run(1.5f);
	}

	private static void back(BasePinManActivity game) {
		// Both the down and the up of the back key are sent.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static List<String> hits() {
		// ShadowLog keeps every Analytics message logged during the test, so earlier hits stay in
		// the list.
		return ShadowLog.getLogsForTag("Analytics").stream().map(hit -> hit.msg).collect(Collectors.toList());
	}
}
