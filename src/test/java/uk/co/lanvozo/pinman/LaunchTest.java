/*
 * Start-up of both activities. After Play.title's wait, the free game must have its physics scene
 * in place, the fade overlay gone, the bottom bar set on the camera and a "page /start" Analytics
 * hit logged. The base activity must show its title and start sprites straight after setup.
 */
package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void freeGameShowsTitleAfterDelayAndFade() throws ReflectiveOperationException {
		BasePinManActivity game = Play.title();

		assertSame(game.getPhysicsScene(), game.a().c());
		assertFalse(Play.holds(game.getPhysicsScene().w(), game.fadeOverlay));
		assertSame(Play.bottomBar(game), game.getCamera().j());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(hit -> hit.msg.equals("page /start")));
	}

	@Test
	public void baseGameStartsOnItsOwn() {
		// No time is run, so both sprites must already be there once setup returns.
		BasePinManActivity game = Play.start(BasePinManActivity.class);

		assertTrue(Play.holds(game.getPhysicsScene().w(), game.titleSprite));
		assertTrue(Play.holds(game.getPhysicsScene().w(), game.startSprite));
	}
}
