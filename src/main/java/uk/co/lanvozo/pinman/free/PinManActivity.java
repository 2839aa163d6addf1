/*
 * Free edition of the game activity on top of BasePinManActivity. onCreate sets up the static
 * analytics tracker before the base setup, b() inflates the layout with a banner ad, and g() loads
 * three upsell images and picks a random one. createWalls places the first HouseAdSprite through
 * showUpsell, and each 30 second timer then reaches nextUpsell through UpsellTimerHandler, which
 * steps to the next image and replaces the sprite. Game results go to the tracker, and the buy
 * button opens the store through MarketLauncher.
 */
package uk.co.lanvozo.pinman.free;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

import org.anddev.andengine.d.a.a_2;
import org.anddev.andengine.d.b_2;
import org.anddev.andengine.opengl.a.a.e;
import org.anddev.andengine.opengl.a.b.f;
import org.anddev.andengine.opengl.a.d;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import uk.co.lanvozo.pinman.BasePinManActivity;
import uk.co.lanvozo.pinman.ConfigChooser;
import uk.co.lanvozo.pinman.ScreenUtils;

/**
 * Entry point for the free version of PinMan
 */
public class PinManActivity extends BasePinManActivity
{
	private d upsellAtlas;

	private f[] upsellTextures;

	/**
	 * Index into upsellTextures of the ad on screen; HouseAdSprite appends it to its referrer, so
	 * it stays between 0 and upsellTextures.length - 1.
	 */
	int upsellIndex = 0;

	private org.anddev.andengine.d.f.a upsellSprite = null;

	private Body upsellBody = null;

	private AdView adView = null;

    /**
     * Static and set only in onCreate, so every tracker call below needs onCreate to have run.
     */
    private static com.google.android.apps.analytics.b tracker;
    
    /**
     * Returns the versionName of the package holding activityClass, or null when the package
     * manager cannot find it; onCreate passes either result to the tracker.
     */
    private static String getAppVersion(Context context, Class<?> activityClass) {
        try {
            ComponentName compName = new ComponentName(context, activityClass);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(compName.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    
	@Override
    public final void onResumeGame() {
		tracker.a(0, "Device", android.os.Build.BRAND.toLowerCase());
		tracker.a(1, "Model", android.os.Build.MODEL.toLowerCase());
		tracker.a(2, "Android", android.os.Build.VERSION.RELEASE.toLowerCase());
		tracker.a("/deviceWarning");
    }
    
	public final void nextUpsell() {
		upsellIndex++;

		// Wraps around: with three textures, index 2 becomes 3 and is reset to 0.
		if (upsellIndex >= upsellTextures.length) {
			upsellIndex = 0;
		}

		showUpsell();
	}

	private void showUpsell() {
		// 320 by 52 density-independent pixels; at a density of 1.5 that is 480 by 78 pixels, and
		// subtracting them from screenWidth and screenHeight puts the ad's right and bottom edges
		// there.
		final float width = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 320f, getResources()
						.getDisplayMetrics());
		
		final float height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 52f, getResources()
						.getDisplayMetrics());
		
		
		// Reads upsellTextures, so g() must have filled it before createWalls or nextUpsell calls
		// this.
		HouseAdSprite upsell = new HouseAdSprite(this, screenWidth - width,
				screenHeight - height, width, height, upsellTextures[upsellIndex]);

		// The old sprite and body are passed to physicsWorld, physicsScene and its v() layer, and
		// both fields are nulled, so only one upsell sprite is held at a time.
		if (upsellSprite != null) {
			/*
			 * Clear the previous upsell
			 */
			this.physicsWorld.a(upsellBody);
			upsellBody = null;
			this.physicsScene.b((a_2) upsellSprite);
			physicsScene.v().c(upsellSprite);
			upsellSprite = null;
		}

		upsellSprite = upsell;
		physicsScene.v().b(upsell);

		FixtureDef upsellFixtureDef = org.anddev.andengine.g.a.a.d.a(0, 0.5f, 0.5f);
		upsellBody = org.anddev.andengine.g.a.a.d.a(physicsWorld, upsell, BodyType.StaticBody, upsellFixtureDef);
		this.physicsScene.a((a_2) upsell);

		// Shows the next upsell after 30 seconds. Every call adds another timer, which
		// UpsellTimerHandler removes when it fires.
		org.anddev.andengine.c.b.a.a updater = new org.anddev.andengine.c.b.a.a(30.0f, new UpsellTimerHandler(this), (byte) 0);

		this.physicsScene.a(updater);
	}
	
	@Override
	public final void createWalls(org.anddev.andengine.d.a.f theScene, org.anddev.andengine.g.a.a.c theWorld, b_2 theLayer) {
		super.createWalls(theScene, theWorld, theLayer);
		showUpsell();
	}

    @Override
    public void onCreate(Bundle pBundle) {
    	
        // Analytics
        tracker = com.google.android.apps.analytics.b.a();
        tracker.a("UA-XXXXXXXX-X", this);
	    tracker.a("PinManFree", "Version", getAppVersion(this, PinManActivity.class));
	    tracker.a("Device", android.os.Build.BRAND.toLowerCase(), android.os.Build.MODEL.toLowerCase());
	    tracker.a("Model", android.os.Build.MODEL.toLowerCase(), Build.FINGERPRINT);
	    tracker.a("Android", android.os.Build.VERSION.RELEASE.toLowerCase(), Build.FINGERPRINT);
	    tracker.a(Build.BRAND);

        
        tracker.a("/start");
        tracker.b(); // dispatching
        
        super.onCreate(pBundle);
    }

    @Override
	protected final void b() {
		setContentView(R.layout.main);
		b_3 = (RenderSurfaceView) findViewById(R.id.flip_render);
		b_3.a(new ConfigChooser(this, this));
		b_3.a(a_3);

		// The null check keeps a repeat call of b() from adding a second banner to
		// adview_container.
		if (this.adView == null) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_PUBLISHER_ID");
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adview_container);
			layout.addView(adView);
			AdRequest ar = new AdRequest();
			ar.setGender(AdRequest.Gender.MALE);
			ar.addKeyword("game");
			ar.addKeyword("physics");
			ar.addKeyword("ragdoll");
			ar.addKeyword("stickman");
			ar.addKeyword("casual");
			ar.addKeyword("toy");
			ar.addKeyword("stress toy");
			ar.addKeyword("violence");
			ar.addKeyword("blood");
			adView.loadAd(ar);
		}
	}

	@Override
	protected final void loadTitleImages() {
		// The title image comes from the free edition's density folder and the start button from
		// the shared one, both into titleTexture.
		String commonDir = "common/gfx/" + ScreenUtils.getDensityName() + "/";
		String imgDir = "free/gfx/" + ScreenUtils.getDensityName() + "/";
		titleImage = org.anddev.andengine.opengl.a.b.a_2.a(titleTexture, this, imgDir + "title.png");
		startImage = org.anddev.andengine.opengl.a.b.a_2.a(titleTexture, this, commonDir + "start.png");
	}

	@Override
	public final void g() {
		super.g();

		// Upsell advert
		upsellAtlas = new d(512, 512, org.anddev.andengine.opengl.a.b_2.a);

		upsellTextures = new f[3];

		String dir = "free/ads/" + ScreenUtils.getDensityName() + "/";
		upsellTextures[0] = org.anddev.andengine.opengl.a.b.a_2.a(upsellAtlas, this, dir + "upsell1.png");
		upsellTextures[1] = org.anddev.andengine.opengl.a.b.a_2.a(upsellAtlas, this, dir + "upsell2.png");
		upsellTextures[2] = org.anddev.andengine.opengl.a.b.a_2.a(upsellAtlas, this, dir + "upsell3.png");

		upsellIndex = new Random().nextInt(upsellTextures.length);

		try {
			upsellAtlas.a(new org.anddev.andengine.opengl.a.a.f());
		} catch (e e) {
			org.anddev.andengine.a.c.a(e);
		}

		this.a_3.g().a(upsellAtlas);
	}

	@Override
	public final void layoutTitleSprites() {
		// Example: an 800 by 480 screen with a 78 pixel bottom bar and 64 pixel pins gives titleY
		// = (480 - 78) / 2 = 201 and titleX = (800 - 128) / 2 = 336, one pin width left of the
		// middle.
		float bottomBarHeight = ScreenUtils.dpToPixels(52);
		float pinWidth = objectManager.firstTexture.b();
		float titleY = ((screenHeight - bottomBarHeight) / 2);
		float titleX = ((screenWidth - pinWidth * 2) / 2);
		float padding = ScreenUtils.dpToPixels(15);
		float titleHeight = titleImage.c();
		float startHeight = startImage.c();
		float titleLeft = titleX - (titleImage.b() / 2);
		float titleRight = titleLeft + titleImage.b();
		// Title height, start height and padding form one block centred on titleY; the start
		// sprite's x is titleRight minus startImage.b(), and its y is padding past titleSprite's
		// q() + c().
		float yOffset = (titleHeight + startHeight + padding) / 2;
		float titleTop = titleY - yOffset;

		titleSprite = new org.anddev.andengine.d.f.a(titleLeft, titleTop,
				titleImage);
		float startTop = padding + (titleSprite.q() + titleSprite.c());
		startSprite = new org.anddev.andengine.d.f.a(titleRight
				- startImage.b(), startTop, startImage);
	}

	@Override
	public final void onGameLost() {
		super.onGameLost();
		tracker.a("/mainMenu");
		tracker.b();
	}

	@Override
	public final void onGameWon() {
		super.onGameWon();
		// A win sends the current skin and background paths, then "/game", before b(), as after a
		// loss.
		tracker.a(1, "Skin", skinLoader.currentPath(), 2);
		tracker.a(2, "Background", backgroundLayer.getCurrentPath(), 2);
		tracker.a("/game");
		tracker.b();
	}
	
    @Override
	public final void createBottomBar() {
		super.createBottomBar();
		// Runs after super.createBottomBar so MarketLauncher becomes buyButton's listener.
		buyButton.setListener(new MarketLauncher(this));
	}

	@Override
	public final void placePin(boolean first) {
		float pinWidth = objectManager.firstTexture.b();
		// The pin goes one pin width past titleSprite's p() + b() and a third of its c() past q(),
		// then 2 pixels further right at spawn.
		float x = titleSprite.p() + titleSprite.b() + pinWidth;
		float y = titleSprite.q() + (titleSprite.c() / 3);
		spawnedPin = objectManager.spawn(
				x + 2, y);
		// The ragdoll is made inactive while its arm body is moved, and active again before the
		// pin looks for a body to hold, since inactive bodies are not found.
		ragdoll.setActive(false);
		// Only the first placement syncs the ragdoll and moves its right lower arm to x and y
		// divided by 32; later placements leave the arm alone.
		if (first) {
			ragdoll.syncBodies();
			ragdoll.rightLowerArmBody.setTransform(
					new Vector2(x / 32, y / 32), 0);
		}
		ragdoll.setActive(true);
		spawnedPin.setupTouch(this, true);
	}
}
