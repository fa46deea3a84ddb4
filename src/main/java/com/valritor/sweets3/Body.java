package com.valritor.sweets3;

/**
 * Moving sprite that destroys itself when its lifetime is exceeded, its size shrinks to zero, its
 * base leaves the positive quadrant, or, once bounded, it leaves the box.
 */
class Body extends Entity {

   World world = null;
   float maxX = 0, minX = 0, maxY = 0, minY = 0;
   boolean unbounded = true;

   float speedDeltaX = 0;
   float speedDeltaY = 0;
   int elapsed = 0;
   int lifetime = 0;
   float sizeSpeed = 0;
   float accelX = 0;
   float accelY = 0;
   float drag = 0;
   float spin = 0;

   // Advance lifetime, base, spin, size and motion; destroy when expired or out of bounds.
   @Override
   public final void update(int delta) {
      // The base update runs first; a body it leaves inactive skips all motion.
      super.update(delta);
      if (!isActive()) {
         return;
      }
      // Lifetime.
      elapsed += delta;
      // Strictly greater, so with the default lifetime of 0 the first update with a positive delta
      // destroys the body.
      if (elapsed > lifetime) {
         destroy();
         return;
      }
      // Constant speed delta.
      float dt = (float) delta;
      if (speedDeltaX != 0 || speedDeltaY != 0) {
         float x = getBaseX() + (speedDeltaX * dt);
         float y = getBaseY() + (speedDeltaY * dt);
         // Base coordinates must stay above 0; reaching 0 on either axis destroys the body.
         if (x <= 0 || y <= 0) {
            destroy();
            return;
         }
         setBase(x, y, true, true);
      }
      // Optional spin.
      if (spin != 0) {
         setAngle(getAngle() + (spin * (float) delta));
      }
      // Optional size change.
      if (sizeSpeed != 0) {
         float size = getSize() + (sizeSpeed * dt);
         if (size <= 0) {
            destroy();
            return;
         }
         setSize(size, true);
      }
      // Accelerate and drag.
      float vx = velocity.x + (accelX * dt);
      velocity.x = vx;
      float vy = velocity.y + ((accelY * dt));
      velocity.y = vy;
      // Drag is applied after acceleration, per millisecond: v × (1 − drag × dt), e.g. drag 0.01
      // over 16 ms keeps 84% of the speed.
      if (drag > 0) {
         velocity.x = vx - ((drag * vx) * dt);
         velocity.y = vy - ((drag * vy) * dt);
      }
      // Move.
      setPosition(getX() + (velocity.x * dt), getY() + (velocity.y * dt));
      // Out of bounds.
      if (!unbounded) {
         if (getX() < minX || getX() > maxX || getY() < minY || getY() > maxY) {
            destroy();
         }
      }
   }

   // Initialize the body with its sprite and world.
   public final Body initWith(SpriteSheet sprite, World world) {
      super.setSprite(sprite);
      this.world = world;
      return this;
   }

   // Deactivate and remove from the world.
   public final void destroy() {
      // Deactivated first so further updates return early; world must be set by initWith.
      setActive(false);
      world.removeBody(this);
   }

   // Set the out of bounds rule.
   public final void setBounds(float minimumY, float maximumY, float minimumX, float maximumX) {
      unbounded = false;
      minY = minimumY;
      maxY = maximumY;
      minX = minimumX;
      maxX = maximumX;
   }
}
