/*
 * Builds a twelve-part jointed figure, pairing each part sprite with a Box2D body and joining them
 * with eleven revolute joints whose angle limits are mirrored between left and right. Positions
 * are worked out in pixels from the head centre and divided by 32 to get world units. The copy
 * constructor builds fresh parts and then moves each body to the pose of another ragdoll.
 * handleHit finds which part a ball fixture struck, measures the closing speed along the contact
 * normal, and on a hard enough hit adds one pin to the ball and one to the part. After detach the
 * part fields are null, so later calls to setActive, syncBodies or handleHit fail.
 */
package uk.co.lanvozo.pinman;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.g.a.a.a;
import org.anddev.andengine.g.a.a.c;
import org.anddev.andengine.opengl.a.b.f;

public final class Ragdoll {
	/**
	 * Keys are the part names from "head" to "rightLowerLeg", filled by build; containsBody and
	 * the reverse lookup in handleHit search these values.
	 */
	private Hashtable<String, Body> bodyMap = new Hashtable<String, Body>();
	/**
	 * Same keys as bodyMap, so a name found for a body in handleHit also finds its sprite here.
	 */
	private Hashtable<String, PhysicsEntity> spriteMap = new Hashtable<String, PhysicsEntity>();
	
	/**
	 * The only body field that is public.
	 */
	public Body rightLowerArmBody;
	private Body headBody, torso1Body, torso2Body, torso3Body, leftUpperLegBody, rightUpperLegBody, leftLowerLegBody, rightLowerLegBody, leftUpperArmBody, rightUpperArmBody, leftLowerArmBody;
	
	private Joint torsoJoint1, torsoJoint2, neckJoint, leftHipJoint, rightHipJoint, leftKneeJoint, rightKneeJoint, leftShoulderJoint, leftElbowJoint, rightShoulderJoint, rightElbowJoint;
	
	private PhysicsEntity headSprite, torso1Sprite, torso2Sprite, torso3Sprite, leftUpperLegSprite, rightUpperLegSprite, leftLowerLegSprite, rightLowerLegSprite, leftUpperArmSprite, rightUpperArmSprite, leftLowerArmSprite, rightLowerArmSprite;
	
	private BasePinManActivity activity;
		
	/**
	 * Head centre in pixels; every other part and joint anchor is laid out relative to this point.
	 */
	private float startX, startY;
	
	/**
	 * Reused by each handleHit call to hold the relative velocity, so no vector is allocated per
	 * contact.
	 */
	private final Vector2 scratchVector = new Vector2();

	/**
	 * x and y become the head centre.
	 */
	public Ragdoll(BasePinManActivity activity, float x, float y, f head, f torso1, f torso2, f torso3, f upperArm, f lowerArm, f upperLeg, f lowerLeg) {
		build(activity, x, y, head, torso1, torso2, torso3, upperArm, lowerArm, upperLeg, lowerLeg);
	}
	
	
	/**
	 * Builds a new ragdoll in the pose of an existing one.
	 */
	public Ragdoll(BasePinManActivity activity, Ragdoll ragdoll, f head, f torso1, f torso2, f torso3, f upperArm, f lowerArm, f upperLeg, f lowerLeg) {
		// The new parts are first laid out normally around the source head's p() and q() values,
		// then each body is moved onto the matching body of the source.
		startX = ragdoll.headSprite.p();
		startY = ragdoll.headSprite.q();
		build(activity, startX, startY, head, torso1, torso2, torso3, upperArm, lowerArm, upperLeg, lowerLeg);
		
		// Bodies are inactive while being moved, and reactivating them after the twelve
		// setTransform calls places them in the broad-phase at the copied poses. Only position and
		// angle are copied; the new bodies keep their starting velocities.
		setActive(false);
		
		headBody.setTransform(ragdoll.headBody.getPosition(), ragdoll.headBody.getAngle());
		torso1Body.setTransform(ragdoll.torso1Body.getPosition(), ragdoll.torso1Body.getAngle());
		torso2Body.setTransform(ragdoll.torso2Body.getPosition(), ragdoll.torso2Body.getAngle());
		torso3Body.setTransform(ragdoll.torso3Body.getPosition(), ragdoll.torso3Body.getAngle());
		leftUpperArmBody.setTransform(ragdoll.leftUpperArmBody.getPosition(), ragdoll.leftUpperArmBody.getAngle());
		rightUpperArmBody.setTransform(ragdoll.rightUpperArmBody.getPosition(), ragdoll.rightUpperArmBody.getAngle());
		leftLowerArmBody.setTransform(ragdoll.leftLowerArmBody.getPosition(), ragdoll.leftLowerArmBody.getAngle());
		rightLowerArmBody.setTransform(ragdoll.rightLowerArmBody.getPosition(), ragdoll.rightLowerArmBody.getAngle());
		leftUpperLegBody.setTransform(ragdoll.leftUpperLegBody.getPosition(), ragdoll.leftUpperLegBody.getAngle());
		rightUpperLegBody.setTransform(ragdoll.rightUpperLegBody.getPosition(), ragdoll.rightUpperLegBody.getAngle());
		leftLowerLegBody.setTransform(ragdoll.leftLowerLegBody.getPosition(), ragdoll.leftLowerLegBody.getAngle());
		rightLowerLegBody.setTransform(ragdoll.rightLowerLegBody.getPosition(), ragdoll.rightLowerLegBody.getAngle());
		
		setActive(true);
	}
	
	/**
	 * Creates a scaled part sprite centred on the given point and adds it to the physics scene.
	 */
	private PhysicsEntity createPart(float x, float y, f texture) {
		// The texture's b() and c() halves give a first offset; after scaling, d() re-centres the
		// sprite on x, y using the sprite's own b() and c() halves.
		PhysicsEntity part = new PhysicsEntity(x - texture.b() / 2, y - texture.c() / 2, texture);
		// Both axes get one third of the screen scale factor; a factor of 1.5 gives 0.5.
		part.e(.333333333f * ScreenUtils.getScaleFactor(), .333333333f * ScreenUtils.getScaleFactor());
		part.d(x - part.b() / 2, y - part.c() / 2);
		// The cast matches the parameter type the scene's a() takes.
		activity.getPhysicsScene().a((org.anddev.andengine.d.a.a_2) part);
		
		return part;
	}
	
	
	/**
	 * Returns null for a name that is not one of the twelve part keys.
	 */
	public final PhysicsEntity getPart(String key) {
		return spriteMap.get(key);
	}
	
	
	/**
	 * The sprite's l() and m() are divided by 32 (320 px gives 10), and the angle is forced to 0,
	 * so any rotation the body had is lost.
	 */
	private static void syncBodyToSprite(PhysicsEntity sprite) {		
		float x = sprite.l();
		float y = sprite.m();
		
		sprite.getBody().setTransform(new Vector2(x / 32, y / 32), 0);
	}
	
	
	/**
	 * Moves all twelve bodies onto their sprites and leaves every body unrotated.
	 */
	public final void syncBodies() {
		syncBodyToSprite(headSprite);
		syncBodyToSprite(torso1Sprite);
		syncBodyToSprite(torso2Sprite);
		syncBodyToSprite(torso3Sprite);
		
		syncBodyToSprite(leftUpperArmSprite);
		syncBodyToSprite(leftLowerArmSprite);
		syncBodyToSprite(leftUpperLegSprite);
		syncBodyToSprite(leftLowerLegSprite);
		
		syncBodyToSprite(rightUpperArmSprite);
		syncBodyToSprite(rightLowerArmSprite);
		syncBodyToSprite(rightUpperLegSprite);
		syncBodyToSprite(rightLowerLegSprite);
	}
	
	
	/**
	 * Covers all twelve bodies; after detach the fields are null and this throws.
	 */
	public final void setActive(boolean active) {
		headBody.setActive(active);
		torso1Body.setActive(active);
		torso2Body.setActive(active);
		torso3Body.setActive(active);
		
		leftUpperArmBody.setActive(active);
		rightUpperArmBody.setActive(active);
		leftLowerArmBody.setActive(active);
		rightLowerArmBody.setActive(active);
		
		leftUpperLegBody.setActive(active);
		rightUpperLegBody.setActive(active);
		leftLowerLegBody.setActive(active);
		rightLowerLegBody.setActive(active);
	}
	
	
	/**
	 * Removes the joints from the world and detaches every part sprite.
	 */
	public final void detach(BasePinManActivity activity) {
		// Each joint is handed to the world's a(), then the body fields are nulled, then each
		// sprite's detach runs before the sprite fields are nulled.
		c world = activity.getPhysicsWorld();
		
		world.a(neckJoint);
		world.a(torsoJoint1);
		world.a(torsoJoint2);
		
		world.a(leftShoulderJoint);
		world.a(rightShoulderJoint);
		
		world.a(leftElbowJoint);
		world.a(rightElbowJoint);
		
		world.a(leftHipJoint);
		world.a(rightHipJoint);
		
		world.a(leftKneeJoint);
		world.a(rightKneeJoint);
		
		headBody = null;
		torso1Body = null;
		torso2Body = null;
		torso3Body = null;
		leftUpperArmBody = null;
		rightUpperArmBody = null;
		leftLowerArmBody = null;
		rightLowerArmBody = null;
		leftUpperLegBody = null;
		rightUpperLegBody = null;
		leftLowerLegBody = null;
		rightLowerLegBody = null;
		
		headSprite.detach(activity);
		torso1Sprite.detach(activity);
		torso2Sprite.detach(activity);
		torso3Sprite.detach(activity);
		
		leftUpperArmSprite.detach(activity);
		rightUpperArmSprite.detach(activity);
		leftLowerArmSprite.detach(activity);
		rightLowerArmSprite.detach(activity);
		
		leftUpperLegSprite.detach(activity);
		rightUpperLegSprite.detach(activity);
		leftLowerLegSprite.detach(activity);
		rightLowerLegSprite.detach(activity);
		
		headSprite = null;
		torso1Sprite = null;
		torso2Sprite = null;
		torso3Sprite = null;
		
		leftUpperArmSprite = null;
		rightUpperArmSprite = null;
		leftLowerArmSprite = null;
		rightLowerArmSprite = null;
		
		leftUpperLegSprite = null;
		rightUpperLegSprite = null;
		leftLowerLegSprite = null;
		rightLowerLegSprite = null;
	}
	
	
	/**
	 * Creates all part sprites and bodies, adds them to both layers and joins them together.
	 */
	private void build(BasePinManActivity activity, float _startX, float _startY, f head, f torso1, f torso2, f torso3, f upperArm, f lowerArm, f upperLeg, f lowerLeg) {
		// The activity field must be set before the first createPart call, which reads it to reach
		// the physics scene.
		startX = _startX;
		startY = _startY;
		
		this.activity = activity;
		c world = activity.getPhysicsWorld();
		
		FixtureDef fdef = org.anddev.andengine.g.a.a.d.a(1, .3f, .4f);
		
		// One joint definition serves all eleven joints; Box2D copies it when a joint is created,
		// so later limit changes do not alter joints already made.
		RevoluteJointDef rjdef = new RevoluteJointDef();
		
		
		// Head
		headSprite = createPart(startX, startY, head);
		
		BodyDef headDef = new BodyDef();
		headDef.type = BodyType.DynamicBody;
		// The first two entries of o(), divided by 32, give the body position.
		float[] headPosition = headSprite.o();
		headDef.position.x = headPosition[0] / 32;
		headDef.position.y = headPosition[1] / 32;
		headDef.angle = org.anddev.andengine.a.f.b(headSprite.r());
		// The head has no damping; the other parts get .3 or .5 through createBody.
		headDef.linearDamping = 0;
		headDef.angularDamping = 0;
		headBody = world.a(headDef);
		
		CircleShape headShape = new CircleShape();
		fdef.shape = headShape;
		// The head is a circle, not a box, with a radius of half its f() value in world units.
		headShape.setRadius(headSprite.f() * .5f / 32);
		headBody.createFixture(fdef);
		// libGDX shapes hold native memory and must be disposed; the fixture keeps its own copy.
		headShape.dispose();
		
		// The user data lets contact code get from this body back to its sprite.
		headBody.setUserData(headSprite);
		headSprite.setBody(headBody);
		
		// Gap between the head and torso1, 22 percent of the head's g(); with g() of 40 this is
		// 8.8 px.
		float neckOffset = headSprite.g() * .22f;
		
		bodyMap.put("head", headBody);
		spriteMap.put("head", headSprite);
		
		
		fdef.density =  1;
		fdef.friction = .4f;
		fdef.restitution = .1f;
		
		// Torso1
		torso1Sprite = createPart(0, 0, torso1);
		// Parts created at 0, 0 are moved only once their own scaled size is known. With startY
		// 100, a head g() of 40 and a torso g() of 60: 8.8 + (20 + 100) + 30 = 158.8.
		float torso1Y = neckOffset + (headSprite.g() / 2 + startY) + torso1Sprite.g() / 2;
		torso1Sprite.setPosition(startX, torso1Y);
		torso1Body = createBody(world, torso1Sprite, BodyType.DynamicBody, fdef, .3f);
		torso1Sprite.setBody(torso1Body);
		torso1Body.setUserData(torso1Sprite);
		bodyMap.put("torso1", torso1Body);
		spriteMap.put("torso1", torso1Sprite);
		
		// Torso2
		float heightDelta1 = torso1Sprite.g() * .25f;
		// Each torso segment overlaps the one above by a quarter of torso1's g(); continuing the
		// example, 60 + 158.8 - 15 = 203.8.
		float torso2Y = torso1Sprite.g() + torso1Y - heightDelta1;
		torso2Sprite = createPart(startX, torso2Y, torso2);
		
		torso2Body = createBody(world, torso2Sprite, BodyType.DynamicBody, fdef, .3f);
		torso2Sprite.setBody(torso2Body);
		bodyMap.put("torso2", torso2Body);
		spriteMap.put("torso2", torso2Sprite);
		
		// Also uses torso1's g(), so torso3 in the example sits at 248.8.
		float torso3Y = torso1Sprite.g() + torso2Y - heightDelta1;
		// Torso3
		torso3Sprite = createPart(startX, torso3Y, torso3);
		torso3Body = createBody(world, torso3Sprite, BodyType.DynamicBody, fdef, .3f);
		
		torso3Sprite.setBody(torso3Body);
		bodyMap.put("torso3", torso3Body);
		spriteMap.put("torso3", torso3Sprite);
		
		
		// Left upper arm
		leftUpperArmSprite = createPart(0, 0, upperArm);
		// The arm lies flat to the side and overlaps the torso by sideDelta. With a torso f() of
		// 60 and an arm f() of 48, sideDelta is 4 and x is startX - 30 - 24 + 4 = startX - 50.
		float sideDelta = leftUpperArmSprite.f() / 12;
		float leftUpperArmX = startX - torso1Sprite.f() / 2 - leftUpperArmSprite.f() / 2 + sideDelta;
		// All four arm parts share this y, so the arms start out horizontal.
		float armY = torso1Sprite.g() + startY;
		leftUpperArmSprite.setPosition(leftUpperArmX, armY);
		leftUpperArmBody = createBody(world, leftUpperArmSprite, BodyType.DynamicBody, fdef, .3f);
		
		leftUpperArmSprite.setBody(leftUpperArmBody);
		bodyMap.put("leftUpperArm", leftUpperArmBody);
		spriteMap.put("leftUpperArm", leftUpperArmSprite);
		
		// Right upper arm
		float rightUpperArmX = startX + torso1Sprite.f() / 2 + leftUpperArmSprite.f() / 2 - sideDelta;
		
		// The right side uses a clone of the region with g() applied, so the left-side region is
		// left unchanged.
		f rightTexture = upperArm.clone();
		rightTexture.g();
		rightUpperArmSprite = createPart(rightUpperArmX, armY, rightTexture);
		rightUpperArmBody = createBody(world, rightUpperArmSprite, BodyType.DynamicBody, fdef, .3f);
		
		rightUpperArmSprite.setBody(rightUpperArmBody);
		bodyMap.put("rightUpperArm", rightUpperArmBody);
		spriteMap.put("rightUpperArm", rightUpperArmSprite);
		
		// Left lower arm
		leftLowerArmSprite = createPart(0, 0, lowerArm);
		// The lower arm overlaps the upper arm by half its own g().
		float lowerArmDelta = leftLowerArmSprite.g() / 2;
		float leftLowerArmX = leftUpperArmX - leftUpperArmSprite.f() / 2 - leftLowerArmSprite.f() / 2 + lowerArmDelta;
		leftLowerArmSprite.setPosition(leftLowerArmX, armY);
		leftLowerArmBody = createBody(world, leftLowerArmSprite, BodyType.DynamicBody, fdef, .5f);
		
		leftLowerArmSprite.setBody(leftLowerArmBody);
		bodyMap.put("leftLowerArm", leftLowerArmBody);
		spriteMap.put("leftLowerArm", leftLowerArmSprite);
		
		// Right lower arm
		float rightLowerArmX = rightUpperArmX + leftUpperArmSprite.f() / 2 + leftLowerArmSprite.f() / 2 - lowerArmDelta;
		
		f rightLowerArmTexture = lowerArm.clone();
		rightLowerArmTexture.g();
		rightLowerArmSprite = createPart(rightLowerArmX, armY, rightLowerArmTexture);
		rightLowerArmBody = createBody(world, rightLowerArmSprite, BodyType.DynamicBody, fdef, .5f);
		
		rightLowerArmSprite.setBody(rightLowerArmBody);
		bodyMap.put("rightLowerArm", rightLowerArmBody);
		spriteMap.put("rightLowerArm", rightLowerArmSprite);
		
		
		// Left upper leg
		leftUpperLegSprite = createPart(0, 0, upperLeg);
		
		// The upper leg is raised into the torso by 1/8.8 of its g(), and each leg sits 1/1.875 of
		// its f() from the centre line; an f() of 30 gives 16 px.
		float heightDelta = leftUpperLegSprite.g() / 8.8f;
		float legSideDelta = leftUpperLegSprite.f() / 1.875f;
		
		float leftLegX = startX - legSideDelta;
		// The top of the leg is placed at torso3's lower edge, measured with torso1's g().
		float upperLegY = torso1Sprite.g() / 2 + torso3Y + leftUpperLegSprite.g()  / 2 - heightDelta;
		
		leftUpperLegSprite.setPosition(leftLegX, upperLegY);
		
		leftUpperLegBody = createBody(world, leftUpperLegSprite, BodyType.DynamicBody, fdef, .3f);
		leftUpperLegSprite.setBody(leftUpperLegBody);
		bodyMap.put("leftUpperLeg", leftUpperLegBody);
		spriteMap.put("leftUpperLeg", leftUpperLegSprite);
		
		float rightLegX = legSideDelta + startX;
		
		// Right upper leg
		rightTexture = upperLeg.clone();
		rightTexture.g();
		rightUpperLegSprite = createPart(rightLegX, upperLegY, rightTexture);
		rightUpperLegBody = createBody(world, rightUpperLegSprite, BodyType.DynamicBody, fdef, .3f);
		rightUpperLegSprite.setBody(rightUpperLegBody);
		bodyMap.put("rightUpperLeg", rightUpperLegBody);
		spriteMap.put("rightUpperLeg", rightUpperLegSprite);
		
		
		// Left lower leg
		leftLowerLegSprite = createPart(0, 0, lowerLeg);
		// The lower leg overlaps the upper leg by 17.5 percent of its own g().
		float kneeDelta = leftLowerLegSprite.g() * .175f;
		
		float lowerLegY = leftUpperLegSprite.g()  / 2 + upperLegY + leftLowerLegSprite.g()  / 2 - kneeDelta;
		
		leftLowerLegSprite.setPosition(leftLegX, lowerLegY);
		leftLowerLegBody = createBody(world, leftLowerLegSprite, BodyType.DynamicBody, fdef, .5f);
		leftLowerLegSprite.setBody(leftLowerLegBody);
		bodyMap.put("leftLowerLeg", leftLowerLegBody);
		spriteMap.put("leftLowerLeg", leftLowerLegSprite);
		
		
		// Right lower leg
		rightTexture = lowerLeg.clone();
		rightTexture.g();
		rightLowerLegSprite = createPart(rightLegX, lowerLegY, rightTexture);
		rightLowerLegBody = createBody(world, rightLowerLegSprite, BodyType.DynamicBody, fdef, .5f);
		rightLowerLegSprite.setBody(rightLowerLegBody);
		bodyMap.put("rightLowerLeg", rightLowerLegBody);
		spriteMap.put("rightLowerLeg", rightLowerLegSprite);
		
		// Every part goes into both layers in the same order, from the head first to the lower
		// arms last.
		org.anddev.andengine.d.b_2 layer2 = activity.getLayer2();
		org.anddev.andengine.d.b_2 layer1 = activity.getLayer1();
		
		layer1.b(headSprite);
		
		layer1.b(rightUpperLegSprite);
		layer1.b(leftUpperLegSprite);
		
		layer1.b(rightLowerLegSprite);
		layer1.b(leftLowerLegSprite);
		
		layer1.b(torso3Sprite);
		layer1.b(torso2Sprite);
		layer1.b(torso1Sprite);
		
		layer1.b(rightUpperArmSprite);
		layer1.b(leftUpperArmSprite);
		
		layer1.b(rightLowerArmSprite);
		layer1.b(leftLowerArmSprite);
		
		
		layer2.b(headSprite);
		
		layer2.b(rightUpperLegSprite);
		layer2.b(leftUpperLegSprite);
		
		layer2.b(rightLowerLegSprite);
		layer2.b(leftLowerLegSprite);
		
		layer2.b(torso3Sprite);
		layer2.b(torso2Sprite);
		layer2.b(torso1Sprite);
		
		layer2.b(rightUpperArmSprite);
		layer2.b(leftUpperArmSprite);
		
		layer2.b(rightLowerArmSprite);
		layer2.b(leftLowerArmSprite);
		
		
		
		// Link each sprite to its body in the world
		world.a(new a(headSprite, headBody, (byte) 0));
		world.a(new a(torso1Sprite, torso1Body, (byte) 0));
		world.a(new a(torso2Sprite, torso2Body, (byte) 0));
		world.a(new a(torso3Sprite, torso3Body, (byte) 0));
		
		world.a(new a(rightUpperArmSprite, rightUpperArmBody, (byte) 0));
		world.a(new a(leftUpperArmSprite, leftUpperArmBody, (byte) 0));
		
		world.a(new a(rightLowerArmSprite, rightLowerArmBody, (byte) 0));
		world.a(new a(leftLowerArmSprite, leftLowerArmBody, (byte) 0));
		
		world.a(new a(rightUpperLegSprite, rightUpperLegBody, (byte) 0));
		world.a(new a(rightLowerLegSprite, rightLowerLegBody, (byte) 0));
		
		world.a(new a(leftUpperLegSprite, leftUpperLegBody, (byte) 0));
		world.a(new a(leftLowerLegSprite, leftLowerLegBody, (byte) 0));
		
		
		
		//**** Joints
		
		// Neck
		rjdef.enableLimit = true;
		// Set once; it stays true for every joint made from this definition.
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-40);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(40);
		// The neck anchor lies on the centre line, 0.6 of the head's g() below the head centre; a
		// g() of 40 puts it 24 px lower.
		Vector2 anchorPoint = new Vector2(startX / 32, (headSprite.g() * .6f + startY) / 32);
		// initialize reads the current body positions to work out local anchors and the reference
		// angle, so every body must already be in place.
		rjdef.initialize(torso1Body, headBody, anchorPoint);
		neckJoint = world.a(rjdef);
		
		// Left shoulder
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-85);
		// The limits are mirrored for the right side, -130 to 85 against -85 to 130, matching the
		// flipped right-hand textures; the elbows, hips and knees follow the same pattern.
		rjdef.upperAngle = org.anddev.andengine.a.f.b(130);
		// The anchor is sideDelta outside the torso's half-width edge, level with armY.
		anchorPoint = new Vector2((startX - torso1Sprite.f() / 2 - sideDelta) / 32, armY / 32);
		rjdef.initialize(torso1Body, leftUpperArmBody, anchorPoint);
		leftShoulderJoint = world.a(rjdef);
		
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-130);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(85);
		anchorPoint = new Vector2((startX + torso1Sprite.f() / 2 + sideDelta) / 32, armY / 32);
		rjdef.initialize(torso1Body, rightUpperArmBody, anchorPoint);
		rightShoulderJoint = world.a(rjdef);
		
		
		// Elbow
		float factor = leftUpperArmSprite.f() / 2 * 1.022222222f;		
		
		// Each elbow anchor lies 1.0222 times half the upper arm's f() out from the upper arm
		// centre, just past the arm's outer end.
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-130);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(10);
		anchorPoint = new Vector2((leftUpperArmX - factor) / 32, armY / 32);
		rjdef.initialize(leftUpperArmBody, leftLowerArmBody, anchorPoint);
		
		leftElbowJoint = world.a(rjdef);
		
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-10);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(130);
		anchorPoint = new Vector2((rightUpperArmX + factor) / 32, armY / 32);
		rjdef.initialize(rightUpperArmBody, rightLowerArmBody, anchorPoint);
		
		rightElbowJoint = world.a(rjdef);
		
		
		
		// Torso 1 -> 2
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-15);
		// These plus or minus 15 limits also apply to the second torso joint, which sets no limits
		// of its own.
		rjdef.upperAngle = org.anddev.andengine.a.f.b(15);
		// Placed 15 percent of torso1's g() above torso1's lower edge.
		anchorPoint = new Vector2(startX / 32, (torso1Y + torso1Sprite.g() / 2 - torso1Sprite.g() * .15f) / 32);
		rjdef.initialize(torso1Body, torso2Body, anchorPoint);
		torsoJoint1 = world.a(rjdef);
		
		
		// Torso 2 -> 3 (lumbar)
		anchorPoint = new Vector2(startX / 32, (torso1Sprite.g() / 2 + torso2Y - torso1Sprite.g() * .15f) / 32);
		// Uses torso1's g() in place of torso2's, as in the layout above.
		rjdef.initialize(torso2Body, torso3Body, anchorPoint);
		torsoJoint2 = world.a(rjdef);
		
		
		// Hip
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-25);
		// The hip anchor is raised from torso3's lower edge by 1/11 of the upper leg's g().
		rjdef.upperAngle = org.anddev.andengine.a.f.b(45);
		anchorPoint = new Vector2(leftLegX / 32, (torso1Sprite.g() / 2 + torso3Y  - leftUpperLegSprite.g() / 11) / 32);
		
		rjdef.initialize(torso3Body, leftUpperLegBody, anchorPoint);
		
		leftHipJoint = world.a(rjdef);
		
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-45);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(25);
		anchorPoint = new Vector2(rightLegX / 32, (torso3Y + torso1Sprite.g() / 2  - leftUpperLegSprite.g()  / 11) / 32);
		
		rjdef.initialize(torso3Body, rightUpperLegBody, anchorPoint);
		
		rightHipJoint = world.a(rjdef);
		
		
		// Knees
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-25);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(115);
		// The knee anchor is 5 percent of the lower leg's g() above the upper leg's lower end.
		anchorPoint = new Vector2(leftLegX / 32, (leftUpperLegSprite.g() / 2 + upperLegY - leftLowerLegSprite.g() * .05f) / 32);
		rjdef.initialize(leftUpperLegBody, leftLowerLegBody, anchorPoint);
		
		leftKneeJoint = world.a(rjdef);
		
		rjdef.lowerAngle = org.anddev.andengine.a.f.b(-115);
		rjdef.upperAngle = org.anddev.andengine.a.f.b(25);
		anchorPoint = new Vector2(rightLegX / 32, (leftUpperLegSprite.g() / 2 + upperLegY - leftLowerLegSprite.g() * .05f) / 32);
		rjdef.initialize(rightUpperLegBody, rightLowerLegBody, anchorPoint);
		
		rightKneeJoint = world.a(rjdef);
	}
	
	
	/**
	 * Creates a box body matching the element's size, position and rotation.
	 */
	private static Body createBody(c world, org.anddev.andengine.d.b.c element, BodyType type, FixtureDef fdef, float damping) {
		// Half-extents of f() and g() over 32 make the box match the element; the damping value
		// applies to both linear and angular motion.
		BodyDef bdef = new BodyDef();
		bdef.type = type;
		
		float[] position = element.o();
		bdef.position.x = position[0] / 32;
		bdef.position.y = position[1] / 32;
		bdef.linearDamping = damping;
		bdef.angularDamping = damping;
		
		Body body = world.a(bdef);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(element.f() * .5f / 32, element.g() * .5f / 32);
		fdef.shape = shape;
		body.createFixture(fdef);
		shape.dispose();
		
		// A single box centred on the origin keeps the world centre at the body position, so this
		// call only applies the element's rotation.
		body.setTransform(body.getWorldCenter(), org.anddev.andengine.a.f.b(element.r()));
		
		return body;
	}
	
	
	/**
	 * Scans all values, twelve in total, instead of looking up a key.
	 */
	public final boolean containsBody(Body body) {
		return bodyMap.values().contains(body);
	}
	
	
	/**
	 * Also a linear scan over the twelve sprites.
	 */
	public final boolean containsSprite(PhysicsEntity sprite) {
		return spriteMap.values().contains(sprite);
	}
	
	
	/**
	 * On a hard enough impact plays a hit sound and pins both the ball and the struck part.
	 */
	public final boolean handleHit(Ball ball, Fixture fixture, Vector2 collisionPoint, PinPool pool, Vector2 collisionNormal) {		
		// Fixtures that belong to bodies outside this ragdoll are rejected before any work is
		// done.
		if (!bodyMap.values().contains(fixture.getBody())) {
			return false;
		}
		
		Body hitBody = fixture.getBody();
		
		// Reverse lookup of the part name; each body appears once, so the first match is the only
		// one.
		Iterator<Map.Entry<String, Body>> it = bodyMap.entrySet().iterator();
		String hitType = null;
		
		while (it.hasNext()) {
			Map.Entry<String, Body> entry = it.next();			
			if (entry.getValue().equals(hitBody)) {
				hitType = entry.getKey();
				
				break;
			}
		}
		
		Body ballBody = ball.getBody();
		if (ballBody == null) {
			return false;
		}
		
		if (hitBody == null) {
			return false;
		}
		
	    // Velocities at the contact point include spin, so a fast-turning limb counts even when
	    // its centre is slow.
	    Vector2 ballVelocity = ballBody.getLinearVelocityFromWorldPoint(collisionPoint);
	    Vector2 bodyVelocity = hitBody.getLinearVelocityFromWorldPoint(collisionPoint);
	    
	    scratchVector.set(bodyVelocity);
	    scratchVector.sub(ballVelocity);
	    
	    // Closing speed along the normal; only its size is tested, so the direction of the normal
	    // does not matter.
	    float dot = scratchVector.dot(collisionNormal);
	    
	    // Above 10 counts as a hit: above 30 uses the body-hit sound, and 10 to 30 uses the
	    // chest-hit sound. A dot of -25, for example, picks the chest sound.
	    if (Math.abs(dot) > 10) {	    
		    if (Math.abs(dot) > 30) {
		    	activity.getBodyHitSound().c();
		    } else {
		    	activity.getChestHitSound().c();
		    }
		    
			// The angle is 0 for a relative velocity of (0, -5) and pi/2 for (5, 0); the body pin
			// is turned by pi, pointing the opposite way.
			float radians = (float) Math.atan2(scratchVector.x, -scratchVector.y);
	    	
			PhysicsEntity sprite = spriteMap.get(hitType);
	    	
	    	// Each counted hit takes two pins from the pool, one for the ball and one for the
	    	// part.
	    	Pin ballPin = (Pin) pool.d();
	    	// Pin scale is at least 1.333 and grows with impact: a dot of 80 or -80 gives 2, so 2 ×
	    	// 2/3 × the scale factor.
	    	float impactFactor = Math.max(Math.abs(dot) / 40f, 1.333f);
			impactFactor = .6666666666f * ScreenUtils.getScaleFactor() * impactFactor;
    		ballPin.e(impactFactor, impactFactor);
    		// The contact point is scaled back to pixels before the ball's b() is applied, and the
    		// pin is centred with its own b() and c() halves.
    		float[] coords = ball.b(collisionPoint.x * 32, collisionPoint.y * 32);
    		ballPin.d(coords[0] - ballPin.b() / 2, coords[1] - ballPin.c() / 2);
    		ball.addPin(ballPin, org.anddev.andengine.a.f.a(radians));
    		
			Pin bodyPin = (Pin) pool.d();
			// The body pin is 1.5 times the ball pin; with a scale factor of 1 and a dot of 80
			// that gives 1.333 and 2.
			impactFactor = 1.5f * impactFactor;
			bodyPin.e(impactFactor, impactFactor);
    		float[] coords1 = sprite.b(collisionPoint.x * 32, collisionPoint.y * 32);
    		bodyPin.d(coords1[0] - bodyPin.b() / 2, coords1[1] - bodyPin.c() / 2);
    		sprite.addPin(bodyPin, org.anddev.andengine.a.f.a(radians + (float) ( Math.PI)));
			
    		
    		return true;
	    }

	    // Contacts with a closing speed of 10 or less produce no sound and no pins.
	    return false;
	}
}
