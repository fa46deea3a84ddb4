/*
 * Each update first spends the emission debt on new particles, then moves and ages the live ones.
 * Every particle's sprite is also a child of this node, so particles are drawn as children and
 * move with the emitter. Setters only store values and take effect on the next emit or update.
 */
package com.valritor.sweets3;

/**
 * A particle emitter: while emitting, after its start delay, it sends out particles of one image
 * at emitRate a second up to maxParticles, each with its own speed, direction, spin, size and
 * life; they slow by drag, fall by gravity, shrink along the scale range and fade out.
 */
class World extends Container2 {
    SpriteSheet image;
    float emitRate, spreadAngle, spinSpeed, elapsed;
    boolean emitting;
    float size, sizeVariance, fadeStart, fadeEnd, life, speed, speedVariance, drag, direction, directionVariance;
    float gravity, scaleStart, scaleEnd, startDelay;
    /**
     * life and age are in milliseconds, since update adds each frame's delta in ms to age.
     */
    int lifeVariance, maxParticles, emitted;
    /**
     * Fractional particles still owed; the fraction is carried across frames so low rates still
     * emit.
     */
    float emitDebt;

    /** One particle: its node and motion. */
    static class Particle {
        Sprite sprite;
        float vx, vy, spin, age, life, size;
    }

    /**
     * Kept in step with the children: a particle leaves this list and the child list together.
     */
    final java.util.ArrayList<Particle> particles = new java.util.ArrayList<>();

    public final World initEmitter(SpriteSheet image, Object shape, Object area, boolean local) {
        init();
        this.image = image;
        return this;
    }

    public final void setParticleSize(float size, float variance) { this.size = size; this.sizeVariance = variance; }
    public final void setFadeRange(float start, float end) { this.fadeStart = start; this.fadeEnd = end; }
    public final void setLifeSpan(float ms, int variance) { this.life = ms; this.lifeVariance = variance; }
    public final void setSpeedRange(float speed, float variance) { this.speed = speed; this.speedVariance = variance; }
    public final void setDrag(float drag) { this.drag = drag; }
    public final void setDirectionRange(float direction, float variance) { this.direction = direction; this.directionVariance = variance; }
    public final void setGravity(float gravity) { this.gravity = gravity; }
    public final void setScaleRange(float start, float end) { this.scaleStart = start; this.scaleEnd = end; }
    public final void setMaxParticles(int max) { this.maxParticles = max; }

    /** Restarts a burst after the delay in seconds. */
    public final void setStartDelay(float seconds) {
        this.startDelay = seconds;
        // Zeroing the count and debt allows a further maxParticles to be sent. emitting is not set
        // here.
        this.emitted = 0;
        this.emitDebt = 0;
    }

    static float spread(float value, float variance) {
        // Uniform in value minus variance up to value plus variance.
        return value + (Rng.nextFloat() * 2 - 1) * variance;
    }

    @Override
    public void update(int delta) {
        super.update(delta);
        float dt = delta / 1000.0f;
        if (emitting) {
            elapsed += dt;
            if (elapsed >= startDelay) {
                // For example, an emitRate of 60 and a delta of 50 give a dt of 0.05, adding 3 to
                // the debt, so three particles go out. Emission stops early at maxParticles.
                for (emitDebt += emitRate * dt; emitDebt >= 1 && emitted < maxParticles; emitDebt--) {
                    emit();
                }
                if (emitted >= maxParticles) {
                    emitting = false;
                }
            }
        }
        // The list is walked backwards so that removing index i does not skip the next particle.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            p.age += delta;
            if (p.age >= p.life) {
                removeChild(p.sprite);
                particles.remove(i);
                continue;
            }
            // k runs from 0 at birth towards 1 at the end of life.
            float k = p.age / p.life;
            // Drag is a per-second factor raised to dt, so the slowdown is the same at any frame
            // rate: a drag of 0.5 halves the speed each second.
            p.vx *= (float) Math.pow(drag, dt);
            p.vy = p.vy * (float) Math.pow(drag, dt) + gravity * dt;
            p.sprite.setPosition(p.sprite.getX() + p.vx * dt, p.sprite.getY() + p.vy * dt);
            p.sprite.setRotation(p.sprite.getRotation() + p.spin * dt);
            float scale = Math.max(0.01f, scaleStart + (scaleEnd - scaleStart) * k);
            p.sprite.setSize(p.size * scale, p.size * scale, false, false);
            // With a fadeEnd of 0.2 at k 0.5, alpha is 0.7; the result is clamped to 0..1.
            p.sprite.setAlpha(Math.max(0, Math.min(1, 1 - k + fadeEnd)), false);
        }
    }

    final void emit() {
        Particle p = new Particle();
        p.sprite = new Sprite().initWithImage(image);
        // A sizeVariance of 0.2 gives between 80% and 120% of size.
        p.size = size * (1 + (Rng.nextFloat() * 2 - 1) * sizeVariance);
        p.life = spread(life, lifeVariance);
        // spreadAngle widens the direction variance; the angle is in degrees until converted.
        float angle = spread(direction, directionVariance + spreadAngle) * Helpers.degToRad;
        float v = spread(speed, speedVariance);
        p.vx = (float) Math.cos(angle) * v;
        // Sine is negated because screen y grows downward, so a direction of 90 moves up.
        p.vy = -(float) Math.sin(angle) * v;
        p.spin = spread(0, spinSpeed);
        // A particle starts at the emitter's origin, in its local coordinates.
        p.sprite.setPosition(0, 0);
        p.sprite.setSize(p.size * scaleStart, p.size * scaleStart, false, false);
        addChild(p.sprite);
        particles.add(p);
        emitted++;
    }
}
