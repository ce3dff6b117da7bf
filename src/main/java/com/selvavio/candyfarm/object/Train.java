/*
 * Holds one train's state: colour, source and target cells with fractional in-cell positions,
 * angle, run/dead status and a path of visited cells. Identity is uniqID alone, so copy(), which
 * takes a fresh ID from World.getGlobalID(), yields a train unequal to its source.
 */
package com.selvavio.candyfarm.object;

import android.graphics.Point;

import com.selvavio.candyfarm.scene.GameScene;
import com.stickycoding.rokon.Sprite;

import java.util.ArrayList;

public class Train {
    public final static int TRAIN_STATUS_RUN = 1;
    public final static int TRAIN_STATUS_DIED = 2;
    public  int mColor;
    public int sourceC;
    public int sourceR;
    public float sourceGridX;
    public float sourceGridY;
    public float trainAngle;
    public float targetGridX;
    public float targetGridY;
    public int targetC;
    public int targetR;
    public int mDirection;
    public int lineNumber;
    public int dir;
    public Sprite sprite;
    public boolean mHasNextTrain;
    public TrainStation mTrainStation;
    public int uniqID;
    public int status = TRAIN_STATUS_RUN;

    /**
     * Visited cells in order as Point(x = r, y = c); the last entry is the current cell.
     */
    ArrayList<Point> path = new ArrayList<Point>();

    public void setTrainDead() {
        status = TRAIN_STATUS_DIED;
    }

    public boolean isTrainDead() {
        return status == TRAIN_STATUS_DIED;
    }

    /**
     * Source and target start on the same cell, so the train begins stationary.
     */
    public Train(int worldId, int r, int c, int color, int dir) {
        uniqID = worldId;
        sourceR = r;
        sourceC = c;
        targetR = r;
        targetC = c;
        mColor = color;
        this.dir = dir;
        path.clear();
        status = TRAIN_STATUS_RUN;
        sprite = new Sprite(0, 0, GameScene.TRAIN_WIDTH, GameScene.TRAIN_HEIGHT);
    }


    public Train(int c, int color, TrainStation trainStation) {
        uniqID = c;
        mColor = color;
        mTrainStation = trainStation;
        path.clear();
        status = TRAIN_STATUS_RUN;
        sprite = new Sprite(0, 0, GameScene.TRAIN_WIDTH, GameScene.TRAIN_HEIGHT);
    }

    /**
     * Returns the x of an edge midpoint in a unit cell: dir 0 or 2 gives 0.5, 1 gives 0, 3 gives
     * 1.0, anything else 0.
     */
    float getSourceGridX(int dir) {
        return dir == 0 ? 0.5f : 2 == dir ? 0.5f : 1 == dir ? 0f : 3 == dir ? 1.0f
                : 0.0f;
    }

    /**
     * Matching y: dir 0 gives 0, 2 gives 1.0, 1 or 3 give 0.5, so dir 3 maps to (1.0, 0.5).
     */
    float getSourceGridY(int dir) {
        return dir == 0 ? 0f : 2 == dir ? 1.0f : 1 == dir ? 0.5f : 3 == dir ? 0.5f
                : 0.0f;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Train) {
            Train c = (Train) o;
            return c.uniqID == uniqID;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return uniqID;
    }

    public Point getNowPoint() {
        return path.size() > 0 ? path.get(path.size() - 1) : null;
    }

    public Point getLastPoint() {
        return path.size() > 1 ? path.get(path.size() - 2) : null;
    }

    /**
     * Skips a cell equal to the current one, so repeated calls for one cell leave a single entry.
     */
    public void addPosition(int r, int c) {
        if (path.size() == 0) {
            path.add(new Point(r, c));
        } else if (path.get(path.size() - 1).x != r || path.get(path.size() - 1).y != c) {
            path.add(new Point(r, c));
        }
    }

    public Train copy() {
        Train t = new Train(World.getGlobalID(), mColor, mTrainStation);
        t.mDirection = mDirection;
        t.targetC = targetC;
        t.sourceC = sourceC;
        t.targetR = targetR;
        t.sourceR = sourceR;
        t.dir = dir;
        t.targetGridX = targetGridX;
        t.sourceGridX = sourceGridX;
        t.targetGridY = targetGridY;
        t.sourceGridY = sourceGridY;
        t.trainAngle = trainAngle;
        t.lineNumber = lineNumber;
        // The copied path holds the same Point objects as this train's path, not new ones; status
        // starts at run and the sprite is new.
        t.path.clear();
        int ts = path.size();
        for (int i = 0; i < ts; i++) {
            t.path.add(path.get(i));
        }

        return t;
    }

}
