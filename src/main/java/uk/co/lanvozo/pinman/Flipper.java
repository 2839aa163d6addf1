/*
 * Positions a flipper's four sprites around a pixel point and gives it, on placement, a static
 * Box2D pivot body that may be joined to a body found under it. Before placement the base, main
 * and hinge sprites are handed to layer 5 and follow moveTo. setupTouch queries the world at the
 * base point and ensures a pivot body exists; after that, createPivotBody has handed the sprites
 * to layers 3 and 4 and switched to the attached layout. removeFromScene takes down whichever
 * state holds, and physics values are pixels divided by 32.
 */
package uk.co.lanvozo.pinman;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.g.a.a.c;

public final class Flipper {
   /**
    * Null until createPivotBody runs and again after removeFromScene; its user data is this
    * flipper.
    */
   Body pivotBody;

   /**
    * Offsets, in pixels, from the point given to placeAt: base for anchorSprite, hinge for
    * hingeSprite, and tip or end for mainSprite.
    */
   private float baseX = ScreenUtils.dpToPixels(-48f);
   private float baseY = ScreenUtils.dpToPixels(-58f);

   private float tipX = ScreenUtils.dpToPixels(-13.3333333333f);
   private float tipY = ScreenUtils.dpToPixels(-25.3333333334f);
   /**
    * The end is the tip shifted 20 dp in x and -13.33 dp in y, used for mainSprite until the
    * flipper is attached.
    */
   private float endX = tipX + ScreenUtils.dpToPixels(20.0f);
   private float endY = tipY - ScreenUtils.dpToPixels(13.3333333333333f);

   private float hingeX = ScreenUtils.dpToPixels(-65.3333333333f);
   private float hingeY = ScreenUtils.dpToPixels(-72.0f);

   Pin blood;
   Joint pivotJoint;
   /**
    * Set in createPivotBody; it picks the mainSprite offsets in placeAt and the path taken in
    * removeFromScene.
    */
   private boolean attached = false;

   private a baseSprite;

   private OwnedSprite mainSprite;

   private a hingeSprite;

   private a anchorSprite;


   public Flipper(BasePinManActivity activity, float x, float y, org.anddev.andengine.opengl.a.b.f baseTexture,
         org.anddev.andengine.opengl.a.b.f mainTexture, org.anddev.andengine.opengl.a.b.f hingeTexture,
         org.anddev.andengine.opengl.a.b.f anchorTexture) {
      // anchorSprite is not passed to layer 5; only createPivotBody passes it to a layer, layer 3.
      this.baseSprite = new a(0, 0, baseTexture);
      this.mainSprite = new OwnedSprite(this, mainTexture);
      this.hingeSprite = new a(0, 0, hingeTexture);
      this.anchorSprite = new a(0, 0, anchorTexture);

      org.anddev.andengine.d.b_2 layer = activity.getLayer5();

      layer.b(this.baseSprite);
      layer.b(this.mainSprite);
      layer.b(this.hingeSprite);

      this.placeAt(x,y, this.attached);
   }

   public final void updateSprites(float secondsElapsedSinceLastFrame) {
      this.mainSprite.e(secondsElapsedSinceLastFrame);
      this.hingeSprite.e(secondsElapsedSinceLastFrame);
      this.anchorSprite.e(secondsElapsedSinceLastFrame);
      this.baseSprite.e(secondsElapsedSinceLastFrame);
   }

   public void resetToCenter() {
      // Always uses the attached offsets, whatever the attached field holds.
      this.placeAt(this.getCenterX(), this.getCenterY(), true);

   }

   /**
    * Put the flipper sprites around the given location.
    * @param x Center of base of flipper
    * @param y Center of base of flipper
    * @param attached Whether the main sprite uses the attached offsets
    */
   private void placeAt(float x, float y, boolean attached) {
      // Example with a 1:1 dp scale and x = 200: baseSprite goes to 200 - b()/2, hingeSprite to
      // 134.67, anchorSprite to 152, and mainSprite to 186.67 if attached or 206.67 if not.
      float spriteCenterX = (this.baseSprite.b() / 2);
      float spriteCenterY = (this.baseSprite.c() / 2);

      float newBaseSpriteX = x - spriteCenterX;
      float newBaseSpriteY = y - spriteCenterY;

      this.baseSprite.d(newBaseSpriteX, newBaseSpriteY);

      float newHingeX = this.hingeX + x;
      float newHingeY = this.hingeY + y;

      this.hingeSprite.d(newHingeX, newHingeY);

      float newAnchorX = this.baseX + x;
      float newAnchorY = this.baseY + y;

      this.anchorSprite.d(newAnchorX, newAnchorY);

      if(attached) {
         float newTipX = this.tipX + x;
         float newTipY = this.tipY + y;

         this.mainSprite.d(newTipX, newTipY);
      } else {
         float newEndX = this.endX + x;
         float newEndY = this.endY + y;

         this.mainSprite.d(newEndX, newEndY);
      }
   }

   public final void moveTo(float x, float y) {
      this.placeAt(x,y,this.attached);
   }

   public final float getCenterX() {
      return this.baseSprite.p() + (this.baseSprite.b() / 2);
   }

   public final float getCenterY() {
      return this.baseSprite.q() + (this.baseSprite.c() / 2);
   }

   public final void deactivate() {
      if(this.pivotBody != null) this.pivotBody.setActive(false);
   }

   private void unregisterSprites(BasePinManActivity activity) {
      org.anddev.andengine.d.b_2 layer = activity.getLayer5();

      layer.c(this.baseSprite);
      layer.c(this.mainSprite);
      layer.c(this.hingeSprite);
   }

   public final void detachJoint(BasePinManActivity activity) {
      c physicsWorld = activity.getPhysicsWorld();

      // Disconnect joint
      if(this.pivotJoint != null) {
         physicsWorld.a(this.pivotJoint);
         // Nulling the field makes later calls skip the joint.
         this.pivotJoint = null;
      }
   }

   public final void removeFromScene(BasePinManActivity activity) {
      c physicsWorld = activity.getPhysicsWorld();
      org.anddev.andengine.d.a.f scene = activity.a().c();

      // An attached flipper has its joint, connector and pivot body removed and its sprites handed
      // to scene.b and layers 3 and 4; otherwise only unregisterSprites runs.
      if(this.attached) {
         this.detachJoint(activity);

         // Remove the physics connector of the main sprite
         org.anddev.andengine.g.a.a.a motorConnector = physicsWorld.b().b(this.mainSprite);
         if(motorConnector != null) {
            physicsWorld.b(motorConnector);
         }

         // Detach pivot body
         if(this.pivotBody != null) {
            // User data is cleared before the body goes to physicsWorld.a, and the null field then
            // makes deactivate do nothing.
            this.pivotBody.setUserData(null);

            physicsWorld.a(this.pivotBody);
            this.pivotBody = null;
         }

         scene.b((org.anddev.andengine.d.a.a_2) this.mainSprite);

         org.anddev.andengine.d.b_2 layer3 = activity.getLayer3();
         layer3.c(this.anchorSprite);

         org.anddev.andengine.d.b_2 layer4 = activity.getLayer4();
         layer4.c(this.mainSprite);

         // Only a flipper whose attachment placed a pin gets the modifier; blood itself is not
         // cleared here.
         if(this.blood != null) {
            org.anddev.andengine.d.c.m flipperOutEntityModifier = new org.anddev.andengine.d.c.m(
                  new FinishCallback(this, activity),
                  new org.anddev.andengine.d.c.h(3.0f),
                  new org.anddev.andengine.d.c.e(2.0f, 1f, 0f));

            this.blood.a(flipperOutEntityModifier);
         }

      } else this.unregisterSprites(activity);

      this.mainSprite.h();
   }

   public final OwnedSprite getSprite() {
      return this.mainSprite;
   }

   /**
    * Joins the pivot body to the given body and places a pin when the body accepts one.
    */
   static void attachToBody(Flipper flipper, BasePinManActivity activity, Body body, float x, float y,
         Vector2 anchor, boolean silent) {
      c physicsWorld = activity.getPhysicsWorld();

      if(flipper.pivotBody == null) {
         flipper.createPivotBody(activity, x, y);
      }

      // No motorSpeed is set, so Box2D's default of zero applies and the motor, capped at torque
      // 1, resists turning like joint friction; with the limit off, the body may turn any amount.
      RevoluteJointDef jointDef = new RevoluteJointDef();
      jointDef.enableLimit = false;
      jointDef.enableMotor = true;
      jointDef.maxMotorTorque = 1.0f;
      // anchor is in world units, and pivotBody must exist, which the check above ensures.
      jointDef.initialize(flipper.pivotBody, body, anchor);
      flipper.pivotJoint = physicsWorld.a(jointDef);

      if(activity.getRagdoll().containsBody(body)) {
         org.anddev.andengine.opengl.a.b.e pinTexture = activity.getBloodTexture();
         // The pin's corner is x, y minus half of the blood texture's k() and l().
         Pin pin = new Pin(x - pinTexture.k() / 2.0f, y - pinTexture.l() / 2.0f, pinTexture);
         pin.d(0.6666667f * ScreenUtils.getScaleFactor());
         activity.getBackgroundLayer().b(pin);
         // A later ragdoll attachment replaces this reference.
         flipper.blood = pin;

         // silent suppresses sounds, for placements that are not direct touches.
         if(!silent) {
            activity.getStabSound().c();
         }
      } else if(!silent) {
         activity.getHitSound().c();
      }
   }

   /**
    * attached is set before placeAt so mainSprite takes the tip offsets; the layer 5 sprites go to
    * unregisterSprites before being handed to layers 3 and 4.
    */
   private void createPivotBody(BasePinManActivity activity, float x, float y) {
      c physicsWorld = activity.getPhysicsWorld();
      org.anddev.andengine.d.a.f scene = activity.getPhysicsScene();

      FixtureDef fixtureDef = org.anddev.andengine.g.a.a.d.a(3, 0.4f, 0.5f);

      BodyDef bodyDef = new BodyDef();
      bodyDef.type = BodyType.StaticBody;
      bodyDef.position.x = x / 32f;
      bodyDef.position.y = y / 32f;
      Body pivotBody = physicsWorld.a(bodyDef);
      CircleShape circle = new CircleShape();

      fixtureDef.shape = circle;
      // 0.0625 world units is 2 pixels at 32 pixels per unit.
      circle.setRadius(0.0625f);

      pivotBody.createFixture(fixtureDef);
      circle.dispose();

      this.pivotBody = pivotBody;
      this.pivotBody.setUserData(this);

      scene.a((org.anddev.andengine.d.a.a_2) this.mainSprite);

      this.unregisterSprites(activity);

      org.anddev.andengine.d.b_2 layer3 = activity.getLayer3();
      layer3.b(this.anchorSprite);

      org.anddev.andengine.d.b_2 layer4 = activity.getLayer4();
      layer4.b(this.mainSprite);

      this.attached = true;
      this.placeAt(x, y, this.attached);
   }

   public final void setupTouch(final BasePinManActivity activity, boolean silent) {
      c physicsWorld = activity.getPhysicsWorld();

      float[] spriteCenter = this.baseSprite.o();
      float x = spriteCenter[0];
      float y = spriteCenter[1];
      // A base at 320, 480 pixels gives a query point of 10, 15.
      Vector2 toucharea = new Vector2(x / 32f, y / 32f);

      //find the object that we might have touched
      BodyQueryCallback callback = new BodyQueryCallback(this, toucharea, activity, x, y, silent);

      final float cellWidth = 0.0625f;

      // The box reaches 0.0625 on either side, 0.125 units or 4 pixels across.
      physicsWorld.a(callback, toucharea.x - cellWidth, toucharea.y - cellWidth, toucharea.x + cellWidth, toucharea.y + cellWidth);

      // If the query left no pivot body, a free-standing one is made at the same point, with the
      // ting sound unless silent.
      if(this.pivotBody == null) {
         this.createPivotBody(activity, x, y);

         if(!silent) {
            activity.getTingSound().c();
         }
      }
   }
}
