/*
 * Sets up and runs a touch-driven physics game built around a ragdoll. g() loads the textures,
 * sprites and sounds, and l() measures the screen and builds the camera. m() then assembles the
 * scene, physics world, walls, ragdoll, pin, HUD scenes and touch handlers, so it depends on the
 * fields the other two fill. Contacts between a Ball and any non-ball fixture go to the ragdoll's
 * handleHit with the shared blood emitter, and sensor events overwrite the world's gravity.
 * hideBottomBar and showBottomBar swap two sets of listeners on one TouchDispatcher, while the
 * gameEnding and sceneReady flags gate key presses, end-of-game animations and bar movements.
 */
package uk.co.lanvozo.pinman;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.g.a.a.c;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.a.b;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import uk.co.lanvozo.pinman.input.TouchInputHandler;
import uk.co.lanvozo.pinman.scene.GestureHandler;
import uk.co.lanvozo.pinman.scene.ScrollController;
import uk.co.lanvozo.pinman.scene.ScrollingBackground;
import uk.co.lanvozo.pinman.touch.LaunchTouchHandler;
import uk.co.lanvozo.pinman.touch.MouseJointController;
import uk.co.lanvozo.pinman.touch.PinDragHandler;
import uk.co.lanvozo.pinman.touch.PinGrabHandler;
import uk.co.lanvozo.pinman.touch.TouchDispatcher;

/**
 * The activity registers itself as the physics world's contact listener in m(), and its a(event)
 * override turns sensor readings into gravity.
 */
public class BasePinManActivity extends BaseGameActivity implements ContactListener, b {

	protected a startSprite;
	protected a titleSprite;
	protected ScrollingBackground backgroundLayer;

	/**
	 * Shared 512-by-512 textures; g() loads the sprite fields below into them and then registers
	 * the textures.
	 */
	private org.anddev.andengine.opengl.a.d pinTexture;
	private org.anddev.andengine.opengl.a.d buttonTexture;
	private org.anddev.andengine.opengl.a.d shapeTexture;
	private org.anddev.andengine.opengl.a.b.e bloodSprite;
	private org.anddev.andengine.opengl.a.b.e addButtonSprite;
	private org.anddev.andengine.opengl.a.b.e deleteButtonSprite;
	private org.anddev.andengine.opengl.a.b.e goreButtonSprite;
	private org.anddev.andengine.opengl.a.b.e soundButtonSprite;
	private org.anddev.andengine.opengl.a.b.e buyButtonSprite;
	private org.anddev.andengine.opengl.a.b.e pinButtonSprite;
	private org.anddev.andengine.opengl.a.b.e shareButtonSprite;
	private org.anddev.andengine.opengl.a.b.e barIconSprite;
	private org.anddev.andengine.opengl.a.b.e circleIconSprite;
	private org.anddev.andengine.opengl.a.b.e squareIconSprite;
	private org.anddev.andengine.opengl.a.b.e triangleIconSprite;

	/**
	 * Maps the keys "bar", "circle", "square" and "triangle" to images from common/shapes; the
	 * palette's SkinSpawner listeners get the same keys, and the table is handed to BallManager.
	 */
	private Hashtable shapeTextures;

	private org.anddev.andengine.opengl.a.b.f paletteBackgroundSprite;
	private org.anddev.andengine.opengl.a.a_2 bloodTexture;

	private PressButton barIconButton;
	private PressButton circleIconButton;
	private PressButton squareIconButton;
	private PressButton triangleIconButton;
	private PressButton shareButton;

	private ToggleSprite goreButton;
	private ToggleSprite soundButton;

	private org.anddev.andengine.c.a.a.a hudScene;
	/**
	 * Set by onGameWon or onGameLost and cleared by hideBottomBar or resetSliders; while it is
	 * true, onKeyDown swallows BACK and MENU.
	 */
	private boolean gameEnding;
	private ScrollController scrollController;
	private GestureHandler gestureHandler;
	private GestureDetector gestureDetector;
	private TouchInputHandler touchInputHandler;
	private org.anddev.andengine.e.a.b hitSound;
	private org.anddev.andengine.e.a.b tingSound;

	protected org.anddev.andengine.opengl.a.d titleTexture;
	protected org.anddev.andengine.opengl.a.b.f titleImage;
	protected org.anddev.andengine.opengl.a.b.f startImage;
	protected c physicsWorld;
	protected org.anddev.andengine.d.a.f physicsScene;
	protected float screenWidth;
	protected float screenHeight;
	protected ToggleSprite addButton;
	protected ToggleSprite deleteButton;
	protected ToggleSprite pinButton;
	protected PressButton buyButton;
	protected a paletteSprite;
	protected BallManager ballManager;
	protected ObjectManager objectManager;
	protected org.anddev.andengine.c.a.a.a hudMenuScene;
	/**
	 * The pin made by placePin; restartPin removes it from the object manager and the scene and
	 * nulls it before a new one is spawned.
	 */
	protected Flipper spawnedPin;
	protected org.anddev.andengine.d.d.a fadeOverlay;

	protected SkinLoader skinLoader = null;
	protected Ragdoll ragdoll = null;
	/**
	 * Created in m() with 40 preallocated entries and passed to every ragdoll hit in beginContact.
	 */
	private PinPool bloodEmitter = null;
	protected String helpUrl = "http://share.example/app";
	protected org.anddev.andengine.c.a.a_2 camera = null;
	protected MouseJointController mouseJointController = null;
	protected PinDragHandler pinDragHandler = null;
	private TouchDispatcher touchDispatcher = null;
	protected PinGrabHandler pinGrabHandler = null;
	private LaunchTouchHandler launchTouchHandler = null;
	/**
	 * Raised only as the last step of m(). Until then onGameWon, the control slide in onGameLost
	 * and showBottomBar do nothing, because the buttons and handlers they use do not exist yet.
	 */
	private boolean sceneReady = false;
	/**
	 * Filled in g(); the matching getters pick an entry at random, so each list needs at least one
	 * sound or Random.nextInt throws IllegalArgumentException.
	 */
	private ArrayList stabSounds = new ArrayList();
	private ArrayList chestHitSounds = new ArrayList();
	private ArrayList bodyHitSounds = new ArrayList();

	/**
	 * One vector is reused for every sensor event, so no allocation happens per reading.
	 */
	private final Vector2 gravityVector = new Vector2();


	public final org.anddev.andengine.d.a.f getPhysicsScene() {
		return this.physicsScene;
	}

	/**
	 * Measures the screen before anything reads screenWidth or screenHeight: ScreenUtils is
	 * initialized from the default display and the height is trimmed on newer platforms. A camera
	 * of that size is kept in the camera field and also passed, in landscape orientation, into the
	 * returned object.
	 */
	@Override
	public final org.anddev.andengine.c.c_2 l() {
		ScreenUtils.initialize(getWindowManager().getDefaultDisplay());
		this.screenWidth = ScreenUtils.getScreenWidth();
		this.screenHeight = ScreenUtils.getScreenHeight();

		// From API 11 on, 56dp are taken off the usable height
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// applyDimension multiplies by the display density, so at density 1.5 the 56dp become
			// 84 pixels and a 480-pixel-high screen keeps 396.
			float barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0F, getResources().getDisplayMetrics());
			this.screenHeight -= barHeight;
		}
		final org.anddev.andengine.c.a.c camera = new org.anddev.andengine.c.a.c(screenWidth, screenHeight);
		camera.b(screenWidth, screenHeight);
		camera.l();
		// m(), hideBottomBar and resetSliders switch the camera's HUD scene through this field.
		this.camera = camera;

		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.c(org.anddev.andengine.c.c.a_2.LANDSCAPE,
				new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight), camera).j());
	}

	public final org.anddev.andengine.e.a.b getStabSound() {
		// A new Random is made on each call, and each of the three sounds is equally likely.
		return (org.anddev.andengine.e.a.b) stabSounds.get(new Random().nextInt(stabSounds.size()));
	}

	public final org.anddev.andengine.e.a.b getChestHitSound() {
		return (org.anddev.andengine.e.a.b) chestHitSounds.get(new Random().nextInt(chestHitSounds.size()));
	}

	public final org.anddev.andengine.e.a.b getBodyHitSound() {
		return (org.anddev.andengine.e.a.b) bodyHitSounds.get(new Random().nextInt(bodyHitSounds.size()));
	}

	public final org.anddev.andengine.e.a.b getHitSound() {
		return this.hitSound;
	}

	public final org.anddev.andengine.e.a.b getTingSound() {
		return this.tingSound;
	}

	public final ToggleSprite getPinButton() {
		return this.pinButton;
	}

	public final ToggleSprite getAddButton() {
		return this.addButton;
	}

	public final ToggleSprite getDeleteButton() {
		return this.deleteButton;
	}

	/**
	 * Overridable hook, called from g() before titleTexture is loaded, that adds the title and
	 * start images from the density folder; layoutTitleSprites later reads their sizes.
	 */
	protected void loadTitleImages() {
		final StringBuilder imagePath = (new StringBuilder("common/gfx/")).append(ScreenUtils.getDensityName()).append("/");
		this.titleImage = org.anddev.andengine.opengl.a.b.a_2.a(this.titleTexture, this, imagePath + "title.png");
		this.startImage = org.anddev.andengine.opengl.a.b.a_2.a(this.titleTexture, this, imagePath + "start.png");
	}

	/**
	 * Creates five 512-by-512 textures and fills them with button, palette, shape, pin and title
	 * images from density-specific folders. It then loads the skins, creates BallManager and
	 * ObjectManager, and loads and registers the textures and the sound effects. m() reads all of
	 * this, so g() must finish first.
	 */
	@Override
	public void g() {
		this.pinTexture = new org.anddev.andengine.opengl.a.d(512, 512, org.anddev.andengine.opengl.a.b_2.a);
		this.titleTexture = new org.anddev.andengine.opengl.a.d(512, 512, org.anddev.andengine.opengl.a.b_2.a);
		this.shapeTexture = new org.anddev.andengine.opengl.a.d(512, 512, org.anddev.andengine.opengl.a.b_2.a);
		this.buttonTexture = new org.anddev.andengine.opengl.a.d(512, 512, org.anddev.andengine.opengl.a.b_2.a);
		this.bloodTexture = new org.anddev.andengine.opengl.a.a_2(512, 512, org.anddev.andengine.opengl.a.b_2.a, (byte) 0);

		org.anddev.andengine.opengl.a.b.a_2.a("");
		this.bloodSprite = org.anddev.andengine.opengl.a.b.a_2.b(this.bloodTexture, this, "common/blood/splatter_sprite.png");
		final StringBuilder imagePath = new StringBuilder("common/gfx/")
			.append(ScreenUtils.getDensityName()).append("/");

		this.deleteButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_delete.png", 4);
		this.pinButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_pin.png", 4);
		this.addButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_add.png", 4);
		this.paletteBackgroundSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "palette_background.png");
		this.barIconSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_icon_sprite_bar.png", 2);
		this.circleIconSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_icon_sprite_circle.png", 2);
		this.squareIconSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_icon_sprite_square.png", 2);
		this.triangleIconSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_icon_sprite_triangle.png", 2);

		// Clears and rebuilds the same density prefix, so the next four buttons come from the same
		// folder as the ones above.
		imagePath.delete(0, imagePath.length());
		imagePath.append("common/gfx/").append(ScreenUtils.getDensityName()).append("/");
		this.buyButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_buy.png", 2);
		this.goreButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_gore.png", 3);
		this.soundButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_sound.png", 3);
		this.shareButtonSprite = org.anddev.andengine.opengl.a.b.a_2.a(this.buttonTexture, this, imagePath + "button_sprite_share.png", 2);

		this.shapeTextures = new Hashtable();
		imagePath.delete(0, imagePath.length());
		imagePath.append("common/shapes/");
		this.shapeTextures.put("bar", org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_bar.png"));
		this.shapeTextures.put("circle", org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_circle.png"));
		this.shapeTextures.put("square", org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_square.png"));
		this.shapeTextures.put("triangle", org.anddev.andengine.opengl.a.b.a_2.a(this.shapeTexture, this, imagePath + "shape_triangle.png"));

		this.loadTitleImages();

		this.skinLoader = new SkinLoader(this);
		this.skinLoader.loadSkins("common/skins");
		this.skinLoader.setDefaultPath("common/skins/0_default");

		this.ballManager = new BallManager(this, this.shapeTextures);
		this.objectManager = new ObjectManager(this);

		// The pin images are stored directly into ObjectManager fields that layoutTitleSprites and
		// placePin read.
		final String pinPath = "common/gfx/" + ScreenUtils.getDensityName() + "/";
		this.objectManager.firstTexture = org.anddev.andengine.opengl.a.b.a_2.a(this.pinTexture, this, pinPath + "pin_red.png");
		this.objectManager.shadowUpTexture = org.anddev.andengine.opengl.a.b.a_2.a(this.pinTexture, this, pinPath + "pin_shadow_up.png");
		this.objectManager.shadowDownTexture = org.anddev.andengine.opengl.a.b.a_2.a(this.pinTexture, this, pinPath + "pin_shadow_down.png");
		this.objectManager.crosshairTexture = org.anddev.andengine.opengl.a.b.a_2.a(this.pinTexture, this, pinPath + "crosshair.png");

		// If any of these loads throws, the exception is logged and g() carries on, and the
		// textures after the failing one are not loaded in this block. bloodTexture is not loaded
		// here at all, only registered below.
		try {
			this.pinTexture.a(new org.anddev.andengine.opengl.a.a.f());
			this.buttonTexture.a(new org.anddev.andengine.opengl.a.a.f());
			this.shapeTexture.a(new org.anddev.andengine.opengl.a.a.f());
			this.titleTexture.a(new org.anddev.andengine.opengl.a.a.f());
		} catch (org.anddev.andengine.opengl.a.a.e e) {
			org.anddev.andengine.a.c.a(e);
		}

		a_3.g().a(this.pinTexture);
		a_3.g().a(this.titleTexture);
		a_3.g().a(this.shapeTexture);
		a_3.g().a(this.buttonTexture);
		a_3.g().a(this.bloodTexture);
		a(this);

		org.anddev.andengine.e.a.c.a("common/sfx/");

		// Sounds load in order, and an IOException ends the block, so every file after the failing
		// one is missing; a list left empty makes its getter throw.
		try
		{
			stabSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "knife stab1.ogg"));
			stabSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "knife stab2.ogg"));
			stabSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "sword stab4.ogg"));
			chestHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "chest hit1.ogg"));
			chestHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "chest hit2.ogg"));
			bodyHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "body hit1.ogg"));
			bodyHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "colliderhit.ogg"));
			bodyHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "fall4.ogg"));
			bodyHitSounds.add(org.anddev.andengine.e.a.c.a(a_3.e(), this, "slam2.ogg"));
			this.hitSound = org.anddev.andengine.e.a.c.a(a_3.e(), this, "hit.ogg");
			this.tingSound = org.anddev.andengine.e.a.c.a(a_3.e(), this, "ting.ogg");
		} catch (IOException e) {
			org.anddev.andengine.a.c.a("Error", e);
		}
	}

	/**
	 * Empty; subclasses may override it.
	 */
	public void onResumeGame() {
	}

	/**
	 * Builds the render surface view with a ConfigChooser bound to this activity, attaches a_3 to
	 * it, and makes it the content view using the layout parameters from c().
	 */
	@Override
	protected void b() {
		b_3 = new RenderSurfaceView(this);
		b_3.a(new ConfigChooser(this, this));
		b_3.a(a_3);
		this.setContentView(b_3, this.c());
	}

	/**
	 * Creates new title and start sprites positioned from the pin image width and the screen size.
	 * m() calls it before showTitleScene and placePin, both of which read titleSprite.
	 */
	public void layoutTitleSprites() {
		final float pinWidth = this.objectManager.firstTexture.b();

		final float baseline = (this.screenHeight - this.goreButtonSprite.l()) / 2;
		// For an 800-pixel width and a 50-pixel pin, offset is (800 - 100) / 2 = 350, and the
		// title image is centred on x = 350.
		final float offset = (this.screenWidth - pinWidth * 2) / 2;
		final float hMargin = ScreenUtils.dpToPixels(15);

		final float titleHeight = this.titleImage.c();
		final float startHeight = this.startImage.c();
		final float titleLeft = offset - this.titleImage.b() / 2;
		final float titleRight = this.titleImage.b() + titleLeft;

		// The title's y subtracts half the sum of both image heights and the margin from baseline,
		// which centres the stacked pair on baseline; the start sprite's y then adds hMargin to
		// the title sprite's q() plus c().
		this.titleSprite = new a(titleLeft, baseline - ((titleHeight + startHeight + hMargin) / 2), this.titleImage);
		this.startSprite = new a(titleRight - this.startImage.b(),
			hMargin + (this.titleSprite.q() + this.titleSprite.c()), this.startImage);
	}

	public final void attachTitleSprites() {
		this.physicsScene.w().c(this.titleSprite);
		this.physicsScene.w().c(this.startSprite);
	}

	/**
	 * Builds the scene after g() and l() have run, and the order of steps matters. physicsWorld is
	 * assigned before createWalls, which uses the field. createBottomBar makes hudScene before it
	 * is handed to the camera. fadeOverlay exists before showTitleScene, which places the pin
	 * beside the titleSprite laid out just before.
	 */
	@Override
	public final org.anddev.andengine.d.a.f m() {
		a_3.a(new org.anddev.andengine.d.g.c());

		// Five children are added, the second a StencilRenderer; getLayer1 to getLayer5 fetch
		// children by index through b(int).
		this.physicsScene = new OrthoSceneRenderer();
		this.physicsScene.b(new org.anddev.andengine.d.e.a());
		this.physicsScene.b(new StencilRenderer());
		this.physicsScene.b(new org.anddev.andengine.d.e.a());
		this.physicsScene.b(new org.anddev.andengine.d.e.a());
		this.physicsScene.b(new org.anddev.andengine.d.e.a());

		// Starts with standard gravity, 9.80665 along +y, until the first sensor event replaces it
		// in a(event).
		final c world = new c(new Vector2(0.0F, 9.80665F), (byte) 0);
		this.physicsScene.a(world);
		// Registers this activity so Box2D calls beginContact and the other ContactListener
		// methods during each step.
		world.a(this);
		this.physicsWorld = world;

		this.createWalls(physicsScene, this.physicsWorld, physicsScene.v());

		this.bloodEmitter = new PinPool(this, this.bloodSprite);
		this.bloodEmitter.preallocate(40);

		// The first ragdoll uses the default skin and starts at the screen centre; its "head" part
		// is then given to the camera.
		this.ragdoll = this.skinLoader.createSkin(this.screenWidth / 2, this.screenHeight / 2,
				"common/skins/0_default");

		camera.a(this.ragdoll.getPart("head"));

		// All three toggles start at x equal to minus their sprite's k(); add sits at y = 0,
		// delete at add's c(), and pin at the sum of both.
		this.addButton = new ToggleSprite(-this.addButtonSprite.k(), 0, this.addButtonSprite);
		this.deleteButton = new ToggleSprite(-this.deleteButtonSprite.k(),
			this.addButton.c(), this.deleteButtonSprite);
		this.pinButton = new ToggleSprite(-this.pinButtonSprite.k(),
			this.addButton.c() + this.deleteButton.c(), this.pinButtonSprite);

		this.paletteSprite = new a(this.addButton.b() + ScreenUtils.dpToPixels(5 / 1.5f),
			0, this.paletteBackgroundSprite);
		this.paletteSprite.d(this.addButton.b() + ScreenUtils.dpToPixels(2), -this.paletteBackgroundSprite.c());

		// The n-th icon, counting from 0, starts at dpToPixels(10) + n * (bar icon b() +
		// dpToPixels(2)). If those give 15, 40 and 3, the triangle icon starts at 15 + 3 * 43 =
		// 144.
		this.barIconButton = new PressButton(ScreenUtils.dpToPixels(10), 0, this.barIconSprite);
		this.circleIconButton = new PressButton(ScreenUtils.dpToPixels(10) +
			this.barIconButton.b() + ScreenUtils.dpToPixels(2), 0, this.circleIconSprite);
		this.squareIconButton = new PressButton(ScreenUtils.dpToPixels(10) +
			(this.barIconButton.b() + ScreenUtils.dpToPixels(2)) * 2, 0, this.squareIconSprite);
		this.triangleIconButton = new PressButton(ScreenUtils.dpToPixels(10) +
			(this.barIconButton.b() + ScreenUtils.dpToPixels(2)) * 3, 0, this.triangleIconSprite);
		// Each SkinSpawner receives the same key string that names the shape in shapeTextures.
		this.barIconButton.setListener(new SkinSpawner(this, this, "bar"));
		this.circleIconButton.setListener(new SkinSpawner(this, this, "circle"));
		this.squareIconButton.setListener(new SkinSpawner(this, this, "square"));
		this.triangleIconButton.setListener(new SkinSpawner(this, this, "triangle"));

		this.paletteSprite.b(this.barIconButton);
		this.paletteSprite.b(this.circleIconButton);
		this.paletteSprite.b(this.squareIconButton);
		this.paletteSprite.b(this.triangleIconButton);

		addButton.setListener(new CameraSettingListener(this));
		deleteButton.setListener(new JointsSettingListener(this));
		pinButton.setListener(new LimbsSettingListener(this));

		// Children are added first, then e() is called, then the touch areas are registered;
		// createBottomBar builds hudScene in the same order.
		this.hudMenuScene = new org.anddev.andengine.c.a.a.a((byte) 0);
		this.hudMenuScene.b((org.anddev.andengine.d.b_2) this.pinButton);
		this.hudMenuScene.b((org.anddev.andengine.d.b_2) this.deleteButton);
		this.hudMenuScene.b((org.anddev.andengine.d.b_2) this.addButton);
		this.hudMenuScene.b((org.anddev.andengine.d.b_2) this.paletteSprite);
		this.hudMenuScene.e();

		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.pinButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.deleteButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.addButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.barIconButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.circleIconButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.squareIconButton);
		this.hudMenuScene.a((org.anddev.andengine.d.a.a_2) this.triangleIconButton);

		// One dispatcher receives both area and scene touches; hideBottomBar and showBottomBar
		// later choose which handlers it forwards to.
		this.touchDispatcher = new TouchDispatcher();
		physicsScene.a((org.anddev.andengine.d.a.c) this.touchDispatcher);
		physicsScene.a((org.anddev.andengine.d.a.d) this.touchDispatcher);

		this.mouseJointController = new MouseJointController(this);
		this.pinDragHandler = new PinDragHandler(this);
		this.pinGrabHandler = new PinGrabHandler(this);
		// Only the launch handler is enabled and the mouse-joint controller switched on here; this
		// method adds none of these handlers to the dispatcher.
		this.launchTouchHandler = new LaunchTouchHandler(this);
		launchTouchHandler.enable();
		this.mouseJointController.setEnabled(true);

		// The background loads from a density-named folder. ScrollController wraps it and feeds
		// GestureHandler, GestureDetector and TouchInputHandler, the chain that hideBottomBar
		// plugs into the dispatcher.
		final ScrollingBackground background = new ScrollingBackground(this, screenWidth, screenHeight);
		physicsScene.a(background);
		background.loadAssets("common/backgrounds/" + ScreenUtils.getDensityName());

		this.scrollController = new ScrollController(background);
		this.gestureHandler = new GestureHandler(this.scrollController, this);
		this.gestureDetector = new GestureDetector(this.gestureHandler);
		this.touchInputHandler = new TouchInputHandler(this.gestureDetector, this.gestureHandler);
		this.backgroundLayer = background;

		this.layoutTitleSprites();
		this.createBottomBar();

		// hudScene is created by createBottomBar just above, so this call has to come after it.
		camera.a(this.hudScene);

		// Covers the whole screen and starts at e(1); showTitleScene attaches it and starts its
		// modifier sequence.
		this.fadeOverlay = new org.anddev.andengine.d.d.a(0, 0, screenWidth, screenHeight);
		this.fadeOverlay.e(1);

		this.fadeOverlay.t();
		this.showTitleScene();

		physicsScene.d();

		this.sceneReady = true;

		return physicsScene;
	}

	/**
	 * Spawns a pin just right of the title sprite and calls setupTouch on it. When showTitle is
	 * true, it also moves the ragdoll's right lower arm to the pin; restartPin passes false, so
	 * the arm stays where it is.
	 */
	public void placePin(final boolean showTitle) {
		// With title p() 100, title b() 300 and pin width 50, pinX is 450: the pin spawns at x
		// 452, and the arm goes to 450 / 32 = 14.0625 units.
		float pinX = this.titleSprite.p() + this.titleSprite.b() + this.objectManager.firstTexture.b();
		float pinY = this.titleSprite.q() + this.titleSprite.c() / 3;
		this.spawnedPin = this.objectManager.spawn(2 + pinX, pinY);
		// The ragdoll is made inactive while the arm is moved, and turned active again before the
		// pin looks for a body to hold, since inactive bodies are not found.
		this.ragdoll.setActive(false);
		if (showTitle) {
			this.ragdoll.syncBodies();
			// Pixel coordinates to physics units (32 pixels per unit)
			this.ragdoll.rightLowerArmBody.setTransform(
				new Vector2(pinX / 32, pinY / 32), 0);
		}
		this.ragdoll.setActive(true);
		this.spawnedPin.setupTouch(this, true);
	}

	/**
	 * Swaps in the skin that skinLoader.nextSkin returns for the current one. The next skin is
	 * fetched before the old ragdoll is detached, and the old pin leaves both the object manager
	 * and the scene so placePin can make a fresh one.
	 */
	public final void restartPin() {
		final Ragdoll currentSkin = this.ragdoll;
		final Ragdoll newSkin =
			this.skinLoader.nextSkin(currentSkin);

		if (this.spawnedPin != null) {
			this.objectManager.removeObject(this.spawnedPin);
			this.spawnedPin.removeFromScene(this);
			this.spawnedPin = null;
		}

		currentSkin.detach(this);

		this.ragdoll = newSkin;
		this.placePin(false);
	}

	/**
	 * Acts only after m() has finished. It marks the game as ending, queues an ActivityCleanupTask
	 * through a(...), gives the title a modifier that ends in ShowBallListener, and gives the
	 * start sprite the same 1, 1, 0 modifier that showTitleScene gives the overlay.
	 */
	public void onGameWon() {
		if (sceneReady) {
			gameEnding = true;
			this.a(new ActivityCleanupTask(this));
			if (this.titleSprite != null) {
				this.titleSprite.a(new org.anddev.andengine.d.c.e(new ShowBallListener(this)));
			}

			if (this.startSprite != null) {
				this.startSprite.a(new org.anddev.andengine.d.c.e(1, 1, 0));
			}
		}
	}

	/**
	 * Unlike onGameWon, this sets gameEnding even before the scene is ready. The overlay gets e(0)
	 * and a sequence that ends in GameStartListener, and is attached to the scene's w() layer. The
	 * three controls then get modifiers built from 0 and minus their b(), the reverse of those in
	 * resetSliders.
	 */
	public void onGameLost() {
		gameEnding = true;

		if (this.fadeOverlay != null) {
			this.fadeOverlay.a(new org.anddev.andengine.d.c.m(new GameStartListener(this),
				new org.anddev.andengine.d.c.e(1, 0, 1)));
			this.fadeOverlay.e(0);

			this.physicsScene.w().b(this.fadeOverlay);
		}

		if (this.sceneReady) {
			org.anddev.andengine.d.c.c moveControls;
			moveControls = new org.anddev.andengine.d.c.c(0, -this.pinButton.b(),
				org.anddev.andengine.a.a.a.a.a());

			this.pinButton.a(moveControls);

			moveControls = new org.anddev.andengine.d.c.c(0, -this.deleteButton.b(),
				org.anddev.andengine.a.a.a.a.a());

			this.deleteButton.a(moveControls);

			moveControls = new org.anddev.andengine.d.c.c(0, -this.addButton.b(),
				org.anddev.andengine.a.a.a.a.a());

			this.addButton.a(moveControls);

			// All three toggles end unchecked, whatever state they were in.
			this.pinButton.setChecked(false);
			this.deleteButton.setChecked(false);
			this.addButton.setChecked(false);
		}
	}

	/**
	 * Both sprites and the overlay get e(1f) and are attached to the scene's w() layer, and
	 * placePin(true) spawns the pin with the arm on it. It is called at the end of m() and needs
	 * layoutTitleSprites and fadeOverlay to have run first.
	 */
	public final void showTitleScene() {
		// The overlay waits one second, then fades from opaque to clear, and RestartListener runs
		// once it ends.
		this.fadeOverlay.a(new org.anddev.andengine.d.c.m(new RestartListener(this),
			new org.anddev.andengine.d.c.h(1f), new org.anddev.andengine.d.c.e(1, 1, 0)));

		this.titleSprite.e(1f);
		this.startSprite.e(1f);

		this.physicsScene.w().b(this.titleSprite);
		this.physicsScene.w().b(this.startSprite);
		this.fadeOverlay.e(1f);
		physicsScene.w().b(this.fadeOverlay);

		this.placePin(true);
	}

	/**
	 * Makes four static 2-pixel bodies along the screen edges, all sharing one FixtureDef. The
	 * bodies are created in this.physicsWorld, so that field must be set before the call, as m()
	 * does.
	 */
	public void createWalls(final org.anddev.andengine.d.a.f scene,
		final c world, final org.anddev.andengine.d.b_2 layer) {

		// Static bodies along the four screen edges
		final org.anddev.andengine.d.d.a bottomWall = new org.anddev.andengine.d.d.a(0, screenHeight - 2,
			screenWidth, 2);

		final org.anddev.andengine.d.d.a topWall = new org.anddev.andengine.d.d.a(0, 0, screenWidth, 2);

		// The side walls are screenHeight + 2 tall, reaching 2 pixels past the bottom wall's strip
		// from screenHeight - 2 to screenHeight.
		final org.anddev.andengine.d.d.a leftWall = new org.anddev.andengine.d.d.a(0, 0, 2, screenHeight + 2);
		final org.anddev.andengine.d.d.a rightWall = new org.anddev.andengine.d.d.a(screenWidth - 2, 0,
			2, screenHeight + 2);

		final FixtureDef wallFixtureDef = org.anddev.andengine.g.a.a.d.a(0, 0.5f, 0.5f);
		org.anddev.andengine.g.a.a.d.a(this.physicsWorld, bottomWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.g.a.a.d.a(this.physicsWorld, topWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.g.a.a.d.a(this.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.g.a.a.d.a(this.physicsWorld, rightWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * Switches to launch input. The camera's HUD becomes hudScene, and the share and bar buttons
	 * get modifiers that mirror those in showBottomBar. The launch and gesture handlers and the
	 * scroll controller go in, the three pin handlers come out, and gameEnding is cleared. There
	 * is no sceneReady check, so this must only run after m() has built the buttons.
	 */
	public final void hideBottomBar() {
		this.camera.a(this.hudScene);
		this.shareButton.a(new org.anddev.andengine.d.c.i(1, -this.shareButton.c(),
			0, org.anddev.andengine.a.a.a.a.a()));

		// The test matches the one in createBottomBar, so each button is animated the same way it
		// was laid out.
		if (ScreenUtils.getAspectRatio() < 1.5) {
			this.buyButton.a(new org.anddev.andengine.d.c.c(-this.buyButton.b(), 0, org.anddev.andengine.a.a.a.a.a()));
			this.goreButton.a(new org.anddev.andengine.d.c.c(-this.goreButton.b(), 0, org.anddev.andengine.a.a.a.a.a()));
			this.soundButton.a(new org.anddev.andengine.d.c.c(-this.soundButton.b(), 0, org.anddev.andengine.a.a.a.a.a()));
		} else {
			this.buyButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight,
				this.screenHeight - this.buyButton.c(), org.anddev.andengine.a.a.a.a.a()));
			this.goreButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight,
				this.screenHeight - this.goreButton.c(), org.anddev.andengine.a.a.a.a.a()));
			this.soundButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight,
				this.screenHeight - this.soundButton.c(), org.anddev.andengine.a.a.a.a.a()));
		}

		// showBottomBar undoes exactly these two additions, the scroll controller and the six
		// removals.
		this.touchDispatcher.addAreaListener(this.launchTouchHandler);
		this.touchDispatcher.addSceneListener(this.touchInputHandler);
		this.physicsScene.a((org.anddev.andengine.c.b.a_2) this.scrollController);

		this.touchDispatcher.removeAreaListener(this.pinDragHandler);
		this.touchDispatcher.removeSceneListener(this.pinDragHandler);
		this.touchDispatcher.removeAreaListener(this.pinGrabHandler);
		this.touchDispatcher.removeSceneListener(this.pinGrabHandler);
		this.touchDispatcher.removeAreaListener(this.mouseJointController);
		this.touchDispatcher.removeSceneListener(this.mouseJointController);

		this.gameEnding = false;
	}

	/**
	 * Does nothing until m() has finished. The end-of-move callback depends on the layout: the
	 * narrow branch gives PauseListener to the sound button's modifier, and the wide branch gives
	 * it ActivityCallback.
	 */
	public final void showBottomBar() {
		if (this.sceneReady) {
			this.shareButton.a(new org.anddev.andengine.d.c.i(1, 0,
				-this.shareButton.c(), org.anddev.andengine.a.a.a.c.a()));

			if (ScreenUtils.getAspectRatio() < 1.5) {
				this.buyButton.a(new org.anddev.andengine.d.c.c(0, -this.buyButton.b(), org.anddev.andengine.a.a.a.c.a()));
				this.goreButton.a(new org.anddev.andengine.d.c.c(0, -this.goreButton.b(), org.anddev.andengine.a.a.a.c.a()));
				this.soundButton.a(new org.anddev.andengine.d.c.c(0, -this.soundButton.b(), new PauseListener(this),
					org.anddev.andengine.a.a.a.c.a()));
			} else {
				this.buyButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight - this.buyButton.c(),
					this.screenHeight, org.anddev.andengine.a.a.a.c.a()));
				this.goreButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight - this.goreButton.c(),
					this.screenHeight, org.anddev.andengine.a.a.a.c.a()));
				this.soundButton.a(new org.anddev.andengine.d.c.i(1, this.screenHeight - this.soundButton.c(),
					this.screenHeight, new ActivityCallback(this), org.anddev.andengine.a.a.a.c.a()));
			}

			// The launch and gesture input and the scroll controller are removed, and the pin
			// drag, pin grab and mouse-joint handlers each start listening for both area and scene
			// touches.
			this.touchDispatcher.removeAreaListener(this.launchTouchHandler);
			this.touchDispatcher.removeSceneListener(this.touchInputHandler);
			this.physicsScene.b(this.scrollController);

			this.touchDispatcher.addAreaListener(this.pinDragHandler);
			this.touchDispatcher.addSceneListener(this.pinDragHandler);
			this.touchDispatcher.addAreaListener(this.pinGrabHandler);
			this.touchDispatcher.addSceneListener(this.pinGrabHandler);
			this.touchDispatcher.addAreaListener(this.mouseJointController);
			this.touchDispatcher.addSceneListener(this.mouseJointController);
		}
	}

	/**
	 * Builds the sound, gore, buy and share buttons, restores the two toggles from saved
	 * preferences, and puts all four in a new hudScene; m() calls it before handing hudScene to
	 * the camera.
	 */
	public void createBottomBar() {

		// Narrow screens stack the buttons on the left edge, wide ones line them up along the bottom
		if (ScreenUtils.getAspectRatio() < 1.5) {
			this.soundButton = new ToggleSprite(-this.soundButtonSprite.k(),
				this.screenHeight - this.soundButtonSprite.l(), this.soundButtonSprite);
			// The float division 5 / 1.5f gives about 3.33 dp. The buy button uses 10 / 1.5f,
			// about 6.67 dp, twice as much, because its offset also passes the gap between sound
			// and gore.
			this.goreButton = new ToggleSprite(-this.goreButtonSprite.k(),
				this.screenHeight - this.soundButton.c() - ScreenUtils.dpToPixels(5 / 1.5f) -
				this.goreButtonSprite.l(), this.goreButtonSprite);
			this.buyButton = new PressButton(
				-this.buyButtonSprite.k(),
				this.screenHeight - this.soundButton.c() - ScreenUtils.dpToPixels(10 / 1.5f) -
				this.goreButton.c() - this.buyButtonSprite.l(), this.buyButtonSprite);
		} else {
			this.soundButton = new ToggleSprite(0,
				this.screenHeight, this.soundButtonSprite);
			// The row runs from x = 0: gore starts one gap after the sound button's b(), and buy
			// after both buttons and two gaps. All three start at y = screenHeight, and the bar
			// methods animate them between screenHeight and screenHeight minus their c().
			this.goreButton = new ToggleSprite(this.soundButton.b()
				+ ScreenUtils.dpToPixels(5 / 1.5f), this.screenHeight, this.goreButtonSprite);
			this.buyButton = new PressButton(
				this.soundButton.b() + ScreenUtils.dpToPixels(10 / 1.5f) + this.goreButton.b(),
				this.screenHeight, this.buyButtonSprite);
		}

		// Starts at the right edge at y equal to minus its sprite's l(); the bar methods move it
		// between 0 and minus its c().
		this.shareButton = new PressButton(
			this.screenWidth - this.shareButtonSprite.k(), -this.shareButtonSprite.l(),
			this.shareButtonSprite);
		this.goreButton.setListener(new GoreSettingListener(this));
		this.soundButton.setListener(new MuteSettingListener(this));
		this.shareButton.setListener(new ShareButtonListener(this));

		// Both flags default to false when never saved, so on first start both toggles are
		// unchecked.
		final SharedPreferences preferences = this.getSharedPreferences("pinmansettings", MODE_PRIVATE);
		final boolean muted = preferences.getBoolean("muted", false);
		final boolean goreDisabled = preferences.getBoolean("goreDisabled", false);
		this.goreButton.setChecked(goreDisabled);
		this.soundButton.setChecked(muted);

		this.hudScene = new org.anddev.andengine.c.a.a.a((byte) 0);

		this.hudScene.b((org.anddev.andengine.d.b_2) this.buyButton);
		this.hudScene.b((org.anddev.andengine.d.b_2) this.goreButton);
		this.hudScene.b((org.anddev.andengine.d.b_2) this.soundButton);
		this.hudScene.b((org.anddev.andengine.d.b_2) this.shareButton);

		this.hudScene.e();

		this.hudScene.a((org.anddev.andengine.d.a.a_2) this.goreButton);
		this.hudScene.a((org.anddev.andengine.d.a.a_2) this.buyButton);
		this.hudScene.a((org.anddev.andengine.d.a.a_2) this.soundButton);
		this.hudScene.a((org.anddev.andengine.d.a.a_2) this.shareButton);
	}

	/**
	 * While gameEnding is set, BACK and MENU are consumed with no effect. When the camera's j() is
	 * hudMenuScene, they call onGameLost instead. Every other key, and these keys in other states,
	 * go to the superclass.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

			if (this.gameEnding) {
				return true;
			}

			if (camera.j() == this.hudMenuScene) {
				onGameLost();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Makes hudMenuScene the camera's HUD, gives the three controls modifiers built from minus
	 * their b() and 0, and clears gameEnding so BACK and MENU are no longer swallowed.
	 */
	public final void resetSliders() {
		this.camera.a(this.hudMenuScene);
		org.anddev.andengine.d.c.c moveLeft;
		moveLeft = new org.anddev.andengine.d.c.c(-this.pinButton.b(), 0,
			org.anddev.andengine.a.a.a.a.a());
		this.pinButton.a(moveLeft);
		moveLeft = new org.anddev.andengine.d.c.c(-this.deleteButton.b(), 0,
			org.anddev.andengine.a.a.a.a.a());
		this.deleteButton.a(moveLeft);
		moveLeft = new org.anddev.andengine.d.c.c(-this.addButton.b(), 0,
			org.anddev.andengine.a.a.a.a.a());
		this.addButton.a(moveLeft);
		this.gameEnding = false;
	}

	/**
	 * Returns v(), the same child that m() passes to createWalls; the numbered getters below index
	 * b(int) from 1 to 5.
	 */
	public final org.anddev.andengine.d.b_2 getBackgroundLayer() {
		return this.physicsScene.v();
	}

	public final org.anddev.andengine.d.b_2 getLayer1() {
		return this.physicsScene.b(1);
	}

	public final org.anddev.andengine.d.b_2 getLayer2() {
		return this.physicsScene.b(2);
	}

	public final org.anddev.andengine.d.b_2 getLayer3() {
		return this.physicsScene.b(3);
	}

	public final org.anddev.andengine.d.b_2 getLayer4() {
		return this.physicsScene.b(4);
	}

	public final org.anddev.andengine.d.b_2 getLayer5() {
		return this.physicsScene.b(5);
	}

	public final c getPhysicsWorld() {
		return this.physicsWorld;
	}

	/**
	 * Copies event.b() into x and event.a() into y, then sets that vector as the world's gravity.
	 */
	@Override
	public final void a(final org.anddev.andengine.sensor.a.a event) {
		this.gravityVector.x = event.b();
		this.gravityVector.y = event.a();
		this.physicsWorld.a(gravityVector);
	}

	/**
	 * Box2D calls this when two fixtures start touching; each contact between a ball and something
	 * else becomes one handleHit on whichever ragdoll is current.
	 */
	@Override
	public void beginContact(final Contact contact) {
		final Fixture fixtureA = contact.getFixtureA();
		final Fixture fixtureB = contact.getFixtureB();

		final boolean hitA = fixtureA.getBody().getUserData() instanceof Ball;
		final boolean hitB = fixtureB.getBody().getUserData() instanceof Ball;

		// Only contacts between a ball and something that is not a ball count as hits
		if (hitA && !hitB || hitB && !hitA) {
			// Only the first manifold point is used, together with the normal from the same world
			// manifold.
			final Vector2 touchPoint = contact.getWorldManifold().getPoints()[0];
			final Vector2 touchNormal = contact.getWorldManifold().getNormal();

			// hitFixture is always the non-ball side: with the ball on fixture B, hitA is false
			// and fixtureA is passed.
			final Fixture hitFixture = hitA ? fixtureB : fixtureA;
			final Ball hitBall = (Ball) (hitA ? fixtureA.getBody().getUserData() :
				fixtureB.getBody().getUserData());
			// A ball held by the finger still collides but causes no hit response.
			if (!hitBall.isSelected()) {
				ragdoll.handleHit(hitBall, hitFixture, touchPoint, bloodEmitter, touchNormal);
			}
		}
	}

	@Override
	public void endContact(final Contact contact) {
	}

	@Override
	public void preSolve(final Contact contact, final Manifold oldManifold) {
	}

	@Override
	public void postSolve(final Contact contact, final ContactImpulse impulse) {
	}

	/**
	 * Returns bloodSprite, the splatter image loaded into bloodTexture in g().
	 */
	public final org.anddev.andengine.opengl.a.b.e getBloodTexture() {
		return this.bloodSprite;
	}

	public final Ragdoll getRagdoll() {
		return this.ragdoll;
	}

	public final org.anddev.andengine.c.a.a_2 getCamera() {
		return this.camera;
	}

	public final PinPool getBloodEmitter() {
		return this.bloodEmitter;
	}

	public final ObjectManager getObjectManager() {
		return this.objectManager;
	}

	public final BallManager getBallManager() {
		return this.ballManager;
	}

}
