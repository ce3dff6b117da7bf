/*
 * Preallocates a float buffer with two coordinates for each of maxNumOfPoints points.
 */
package com.selvavio.candyfarm.gesture;

public class RokonStroke {

    private final float[] points;
    public RokonStroke(int maxNumOfPoints) {
        this.points = new float[maxNumOfPoints *2];
    }
}
