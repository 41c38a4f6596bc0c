/*
 * Models one dot of the gauge's particle field. reset places it on a circle of the given radius at
 * a random angle, with random speed, size, drift and opacity. update, called once per animation
 * frame, steps it toward the center and shrinks it, then respawns it through reset when its travel
 * or age runs out. The view creates particles by cloning a template and steps all of them from its
 * particle animator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gauge;

import java.util.Random;

public class Particle implements Cloneable{
    public int lifeFrames =0;
    public float speed;
    public float radius;
    public float positionX;
    public float positionY;
    public double angle;
    public double angularSpeed = 0;
    /**
     * Default matches the lower end of reset's 153 to 254 range.
     */
    public int alpha = 153;

    /**
     * Shallow copy; every field is a primitive, so copies move independently. The catch never runs
     * because the class implements Cloneable.
     */
    @Override
    public Particle clone(){
        Particle particle = null;
        try {
            particle = (Particle) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return particle;
    }

    public int getAlpha() {
        return alpha;
    }

    public double getAngle() {
        return angle;
    }

    public int getLifeFrames() {
        return lifeFrames;
    }

    public float getRadius() {
        return radius;
    }

    public double getAngularSpeed() {
        return angularSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void reset(Random random,float size) {
        angle = Math.toRadians(random.nextInt(360));
        // Speed falls in [0, 2) pixels per frame and the radius is 5 to 10.
        speed = random.nextFloat() * 2.f;
        // 半径
        radius = 5+random.nextInt(6);
        //中心位置
        positionX = (float) (Math.cos(angle) * size);
        // Together with positionX, this puts the dot exactly on the circle of radius size at
        // angle.
        positionY = (float) (Math.sin(angle) * size);
        // 运动方向偏转角
        angularSpeed = Math.toRadians(30 - random.nextInt(60));
        alpha = 153 + random.nextInt(102);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setLifeFrames(int lifeFrames) {
        this.lifeFrames = lifeFrames;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setAngularSpeed(double angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void update(Random random,float size) {
        // 运动方向为初始角度加上偏转角
        double direction = angle + angularSpeed;
        // Subtracting the direction vector moves the dot inward: with zero drift it travels
        // straight toward the center along its spawn radius.
        positionX -= (Math.cos(direction) * 1) * speed;
        positionY -= (Math.sin(direction) * 1) * speed;
        radius -= 0.02f * speed;
        lifeFrames++;
        // Respawn when travelled distance passes 180 or age passes 400 frames. Speed 1.5 respawns
        // after 121 frames, with the radius shrunk by about 3.6; a speed of 0 lasts the full 401
        // frames.
        if ((speed * lifeFrames > 180 || lifeFrames > 400)){
            lifeFrames = 0;
            reset(random,size);
        }
    }
}
