/*
 * Robolectric tests of the free game's bottom bar: the sound and gore toggles, share, buy, the
 * rotating house ad and the ad banner, along with the toggle and press-button rules behind them.
 * Each test starts a fresh PinManActivity through title() and drives it with Play's touches and
 * taps. Results are read from three places: the intents the activity started, taken from its
 * shadow; the "pinmansettings" preferences; and private fields read by reflection. Play.frame
 * gives the frame a button shows, and the assertions treat 0 as idle, 1 as held, 2 as checked and
 * 3 as disabled.
 */
package uk.co.lanvozo.pinman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanvozo.pinman.free.PinManActivity;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
	@Test
	public void soundAndGoreTogglesAreSavedAndReadBack() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		Play.tap(game, button(game, "soundButton"));
		Play.tap(game, button(game, "goreButton"));

		// Muting sets the private masterVolume to 0, and disabling gore hides the background layer
		// and layer 2.
		assertEquals(0, volume(game), 0);
		assertFalse(visible(game.getBackgroundLayer()));
		assertFalse(visible(game.getLayer2()));
		// Mode 0 is Context.MODE_PRIVATE, and both choices are stored there as booleans.
		SharedPreferences settings = game.getSharedPreferences("pinmansettings", 0);
		assertTrue(settings.getBoolean("muted", false));
		assertTrue(settings.getBoolean("goreDisabled", false));

		// A second activity started in the same test reads the saved booleans back. Both toggles
		// therefore open checked (frame 2), and mute and hidden layers apply before any tap.
		BasePinManActivity next = title();
		assertEquals(2, Play.frame(button(next, "soundButton")));
		assertEquals(2, Play.frame(button(next, "goreButton")));
		assertEquals(0, volume(next), 0);
		assertFalse(visible(next.getBackgroundLayer()));
		assertFalse(visible(next.getLayer2()));

		// Tapping both again restores volume 1 and the layers. The defaults of true passed to
		// getBoolean prove that the keys were written as false, not removed.
		Play.tap(next, button(next, "soundButton"));
		Play.tap(next, button(next, "goreButton"));
		assertEquals(1, volume(next), 0);
		assertTrue(visible(next.getBackgroundLayer()));
		assertTrue(visible(next.getLayer2()));
		assertFalse(settings.getBoolean("muted", true));
		assertFalse(settings.getBoolean("goreDisabled", true));
	}

	@Test
	public void shareOffersTheLinkAsPlainText() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		Play.tap(game, button(game, "shareButton"));

		// The share button wraps its ACTION_SEND intent in Intent.createChooser. The started
		// intent is therefore ACTION_CHOOSER, and the send intent travels in EXTRA_INTENT.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(game.helpUrl, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void buyOpensTheStorePageFromTheButton() {
		BasePinManActivity game = title();
		Play.tap(game, game.buyButton);

		// The buy button marks its store link with utm_medium "Button". The house ad uses
		// "HouseAd" instead.
		assertEquals("Button", storeReferrer(game).getQueryParameter("utm_medium"));
	}

	@Test
	public void houseAdOpensItsStorePageAndTheNextShowsAfter30Seconds() {
		BasePinManActivity game = title();
		int shown = houseAd(game);
		// After 30 s the house ad moves on to the next upsell.
		Play.run(30);

		// There are three upsells in turn, so (shown + 1) % 3 takes index 2 back to 0.
		assertEquals((shown + 1) % 3, houseAd(game));
		int banners = 0;
		// Rotating must replace the banner rather than add one, so the loop counts objects of
		// class HouseAdSprite on the background layer and expects exactly one.
		org.anddev.andengine.d.e.a layer = (org.anddev.andengine.d.e.a) game.getBackgroundLayer();
		for (int i = 0; i < layer.u(); i++) {
			banners += layer.b(i).getClass().getSimpleName().equals("HouseAdSprite") ? 1 : 0;
		}
		assertEquals(1, banners);
	}

	@Test
	public void adBannerSitsInItsContainer() {
		BasePinManActivity game = title();
		// The container id comes from the free package's R.
		ViewGroup container = game.findViewById(uk.co.lanvozo.pinman.free.R.id.adview_container);

		assertTrue(container.getChildAt(0) instanceof AdView);
	}

	// The rules the bottom bar rests on.

	@Test
	public void upsellWrapsRoundToTheFirst() {
		PinManActivity game = title();
		// The first houseAd call both reports the current index and consumes its started intent.
		// nextUpsell is then called directly until the index reaches 2; starting from 0 it is
		// called twice.
		for (int shown = houseAd(game); shown < 2; shown++) {
			game.nextUpsell();
		}
		assertEquals(2, houseAd(game));
		// One more advance past 2 must wrap round to 0.
		game.nextUpsell();

		assertEquals(0, houseAd(game));
	}

	@Test
	public void toggleShowsHeldCheckedAndUncheckedFrames() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		ToggleSprite sound = (ToggleSprite) button(game, "soundButton");
		float[] at = sound.o();

		// A down alone shows held frame 1 and changes nothing. The up completes the toggle, and
		// the next full tap unchecks it back to 0.
		Play.touch(game, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertEquals(1, Play.frame(sound));
		Play.touch(game, MotionEvent.ACTION_UP, at[0], at[1]);
		assertEquals(2, Play.frame(sound));
		Play.tap(game, sound);
		assertEquals(0, Play.frame(sound));
	}

	@Test
	public void toggleTellsItsListenerOncePerToggle() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		ToggleSprite sound = (ToggleSprite) button(game, "soundButton");
		int[] changes = {0};
		// The counting lambda must be called once for a down and up together, not once per touch
		// event.
		sound.setListener(checked -> changes[0]++);
		Play.tap(game, sound);

		assertEquals(1, changes[0]);
	}

	@Test
	public void toggleIgnoresAPressThatBeganElsewhere() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		float[] gore = button(game, "goreButton").o();
		float[] sound = button(game, "soundButton").o();
		// The press begins on the gore toggle and ends on the sound toggle, so neither toggles.
		// Volume stays 1, sound shows frame 0, and "muted" is never written.
		Play.touch(game, MotionEvent.ACTION_DOWN, gore[0], gore[1]);
		Play.touch(game, MotionEvent.ACTION_UP, sound[0], sound[1]);

		assertEquals(1, volume(game), 0);
		assertEquals(0, Play.frame(button(game, "soundButton")));
		assertFalse(game.getSharedPreferences("pinmansettings", 0).contains("muted"));
	}

	@Test
	public void disabledToggleIgnoresTouchesAndShowsItsFrame() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		ToggleSprite sound = (ToggleSprite) button(game, "soundButton");
		// Checking the toggle first shows that re-enabling restores frame 2, not 0.
		Play.tap(game, sound);
		sound.setEnabled(false);
		assertEquals(3, Play.frame(sound));

		// While the toggle is disabled it keeps frame 3, and the tap leaves volume at 0.
		Play.tap(game, sound);
		assertEquals(3, Play.frame(sound));
		assertEquals(0, volume(game), 0);
		sound.setEnabled(true);
		assertEquals(2, Play.frame(sound));
	}

	@Test
	public void pressButtonTapsOnlyOnAnUpAfterADown() throws ReflectiveOperationException {
		BasePinManActivity game = title();
		PressButton share = button(game, "shareButton");
		float[] at = share.o();

		Play.touch(game, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertEquals(1, Play.frame(share));
		// ACTION_CANCEL drops the press back to frame 0 and forgets it. The later up alone then
		// starts nothing, so no share chooser is queued.
		Play.touch(game, MotionEvent.ACTION_CANCEL, at[0], at[1]);
		assertEquals(0, Play.frame(share));
		Play.touch(game, MotionEvent.ACTION_UP, at[0], at[1]);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	private static PinManActivity title() {
		PinManActivity game = Play.start(PinManActivity.class);
		// Waits 3.5 s after setup so the title and its bottom bar are up before the first tap.
		Play.run(3.5f);
		return game;
	}

	/**
	 * Taps the house ad in the bottom-right corner and returns the upsell index its store page
	 * names.
	 */
	private static int houseAd(BasePinManActivity game) {
		// The tap lands 160 px in from the right edge and 26 px up from the bottom.
		Play.tap(game, game.screenWidth - 160, game.screenHeight - 26);
		Uri referrer = storeReferrer(game);
		assertEquals("HouseAd", referrer.getQueryParameter("utm_medium"));
		String campaign = referrer.getQueryParameter("utm_campaign");
		// The campaign is "Free App Ad " followed by the index, so "Free App Ad 2" gives 2. A
		// missing prefix fails here before parseInt runs.
		assertTrue(campaign.startsWith("Free App Ad "));
		return Integer.parseInt(campaign.substring("Free App Ad ".length()));
	}

	private static Uri storeReferrer(BasePinManActivity game) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each tap needs its
		// own call.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("uk.co.lanvozo.pinman", intent.getData().getQueryParameter("id"));
		return Uri.parse("http://store/?" + intent.getData().getQueryParameter("referrer"));
	}

	private static PressButton button(BasePinManActivity game, String name) throws ReflectiveOperationException {
		// Reads the named private button field declared on BasePinManActivity.
		return (PressButton) Play.field(BasePinManActivity.class, name, game);
	}

	private static boolean visible(Object entity) throws ReflectiveOperationException {
		return (Boolean) Play.field(org.anddev.andengine.d.e.a.class, "d", entity);
	}

	private static float volume(BasePinManActivity game) throws ReflectiveOperationException {
		// Reads the private masterVolume float from the object that game.a().e() returns.
		return (Float) Play.field(org.anddev.andengine.e.a.d.class, "masterVolume", game.a().e());
	}
}
