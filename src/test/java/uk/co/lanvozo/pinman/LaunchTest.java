package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import uk.co.lanvozo.pinman.free.PinManActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void freeGameShowsTitleAfterDelayAndFade() throws ReflectiveOperationException {
		BasePinManActivity game = Robolectric.buildActivity(PinManActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

		assertSame(game.getPhysicsScene(), game.a().c());
		assertFalse(Start.holds(game.getPhysicsScene().w(), game.fadeOverlay));
		assertSame(Start.bottomBar(game), game.getCamera().j());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(hit -> hit.msg.equals("page /start")));
	}

	@Test
	public void baseGameStartsOnItsOwn() {
		BasePinManActivity game = Robolectric.buildActivity(BasePinManActivity.class).setup().get();

		assertTrue(Start.holds(game.getPhysicsScene().w(), game.titleSprite));
		assertTrue(Start.holds(game.getPhysicsScene().w(), game.startSprite));
	}
}
