/*
 * Tracks the balls in play and builds their Box2D bodies. addBall makes a ball from a texture
 * looked up by name and records it, and createBody must follow to give it a body of the named
 * shape, linked both ways to the ball. Removing one ball or all of them re-enables the add button.
 */
package uk.co.lanvozo.pinman;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Hashtable;

import org.anddev.andengine.g.a.a.a;
import org.anddev.andengine.g.a.a.c;
import org.anddev.andengine.g.a.a.d;

public final class BallManager {
   private BasePinManActivity activity;
   private ArrayList balls = new ArrayList();
   private Hashtable textures;

   public BallManager(BasePinManActivity activity, Hashtable textures) {
      this.textures = textures;
      this.activity = activity;

   }

   /**
    * Also re-enables the add slider, since the ball count is then below the limit.
    */
   public final void removeBall(Ball ball) {
      // A ball not in the list leaves it unchanged, yet the button below is still enabled.
      this.balls.remove(ball);

      this.activity.getAddButton().setEnabled(true);
   }

   public final void removeAllBalls() {
      // Each ball is detached while the list still holds it; the list is cleared only afterwards.
      for (int i=0;i<this.balls.size();i++) {
         ((Ball)this.balls.get(i)).detach(this.activity);
      }

      this.activity.getAddButton().setEnabled(true);

      this.balls.clear();
   }

   public final int getBallCount() {
      return this.balls.size();
   }

   public final Ball addBall(float x, float y, String name) {
      // A name missing from the table yields null, which is passed to the Ball as is.
      org.anddev.andengine.opengl.a.b.f ballTexture = (org.anddev.andengine.opengl.a.b.f) textures.get(name);

      Ball ball = new Ball(x, y, ballTexture);
      balls.add(ball);

      return ball;
   }

   public final void createBody(Ball ball, org.anddev.andengine.d.a.f scene, String ballShape) {
      this.activity.getLayer1().b(ball);
      this.activity.getLayer2().b(ball);

      Body ballBody;

      c physicsWorld;
      FixtureDef fixtureDef;
      BodyType bodyType;
      Vector2[] vertices;
      CircleShape circle;
      BodyDef bodyDef;
      float[] ballCoords;

      physicsWorld = this.activity.getPhysicsWorld();
      // One FixtureDef, from these three numbers, serves every shape branch.
      fixtureDef = d.a(1f, 0.3f, 0.4f);

      if(ballShape.equals("circle")) {
         bodyType = BodyType.DynamicBody;

         bodyDef = new BodyDef();
         bodyDef.type = bodyType;

         ballCoords = ball.o();
         // Pixels are divided by 32 for world units, so 320, 160 becomes 10, 5.
         bodyDef.position.x = ballCoords[0] / 32f;
         bodyDef.position.y = ballCoords[1] / 32f;
         bodyDef.angle = org.anddev.andengine.a.f.b(ball.r());

         ballBody = physicsWorld.a(bodyDef);
         circle = new CircleShape();
         fixtureDef.shape = circle;
         // Half of f() in world units, so an f() of 64 gives a radius of 1.
         circle.setRadius((ball.f() * 0.5f) / 32f);
         ballBody.createFixture(fixtureDef);
         // createFixture copies the shape, so the native shape is freed right after.
         circle.dispose();
      } else if(ballShape.equals("triangle")) {
         bodyType = BodyType.DynamicBody;
         float hw = ball.f()* 0.5f/ 32f;
         float hh = ball.g() * 0.5f/ 32f;
         float hypotenuse = ball.f() / 32f;
         // With f() and g() both 64, hw and hh are 1, hypotenuse is 2 and sqrt(4 - 1) is about
         // 1.732, so topY is about -0.732, putting the apex 1.732 from the base at y = hh: an
         // equilateral triangle with sides equal to f().
         float topY = -((float)Math.sqrt(hypotenuse*hypotenuse - hw*hw) - hh);

         vertices = new Vector2[] {
               new Vector2(0, topY),
               new Vector2(hw, hh),
               new Vector2(-hw, hh)
         };
         ballBody = d.a(physicsWorld, ball, vertices, bodyType, fixtureDef);
      } else if(ballShape.equals("hexagon")) {
         bodyType = BodyType.DynamicBody;
         float hw = ball.f()* 0.5f/ 32f;
         float hh = ball.g() * 0.5f/ 32f;
         float cShort = 2.5f/32f;
         float cLong = 8.25f/32f;
         // Points at top and bottom; the side vertices sit 2.5 pixels in from hw and 8.25 pixels
         // from each end, so with hw and hh of 0.5 they are at x ±0.421875, y ±0.2421875.
         vertices = new Vector2[] {
               new Vector2(0,-hh),
               new Vector2(hw-cShort, cLong - hh),
               new Vector2(hw-cShort, hh- cLong),
               new Vector2(0,hh),
               new Vector2(-hw+cShort,hh- cLong),
               new Vector2(-hw+cShort,cLong-hh)
         };
         ballBody = d.a(physicsWorld, ball, vertices, bodyType, fixtureDef);
      }else {
         bodyType = BodyType.DynamicBody;
         ballBody = d.a(physicsWorld, ball, bodyType, fixtureDef);
      }



      ball.setBody(ballBody);
      ballBody.setUserData(ball);
      physicsWorld.a(new a(ball, ballBody, (byte) 0));
      scene.a((org.anddev.andengine.d.a.a_2) ball);
   }
}
