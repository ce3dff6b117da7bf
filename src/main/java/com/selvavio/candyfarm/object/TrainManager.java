/*
 * Picks collision-check moments from World.mTimeNow within each 1000-unit cycle.
 */
package com.selvavio.candyfarm.object;

public class TrainManager {

    public static boolean timeToCalculateCollision(int offset) {
        return (World.mTimeNow % 1000 < 500
                && (World.mTimeNow + offset) % 1000 > 100) ? true : false;
    }
}
