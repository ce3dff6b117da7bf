/*
 * Holds a station's queue of train colours and a cursor, index, to the next one to dispatch, so
 * getFirstAvailableTrain peeks and dispatchTrain advances. mRawTrains keeps the loaded list so
 * reload can restore the queue and rewind the cursor.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.TrainStationDao;
import com.selvavio.candyfarm.object.color.Color;
import com.stickycoding.rokon.Sprite;

import java.util.ArrayList;

public class TrainStation extends GameCell {
    public ArrayList<Integer> mRawTrains = new ArrayList<Integer>();
    private ArrayList<Integer> mTrains = new ArrayList<Integer>();
    public ArrayList<Sprite> mSprites = new ArrayList<Sprite>();
    public Integer mDirection = 0;
    private int index;
    public int mLastDispatchTime = 0;

    /**
     * Fills only the working queue; mRawTrains and mSprites stay empty, so reload after this
     * constructor leaves the queue empty.
     */
    public TrainStation(int r, int c, int d, int[] colors) {
        super(r, c);
        mTrains.clear();
        mDirection = d;
        for (int i = 0; i < colors.length; i++) {
            mTrains.add(colors[i]);
        }
    }

    public TrainStation(int r, int c, int d, ArrayList<Integer> colors) {
        super(r, c);
        mTrains.clear();
        mDirection = d;
        for (int i = 0; i < colors.size(); i++) {
            mTrains.add(colors.get(i));
            mRawTrains.add(colors.get(i));
            mSprites.add(new Sprite(0, 0, 0, 0));
        }
        index = 0;
    }

    public void reload() {
        index = 0;
        mTrains.clear();
        for (int i = 0; i < mRawTrains.size(); i++) {
            mTrains.add(mRawTrains.get(i));
        }
    }

    public static TrainStation instance(TrainStationDao dao) {
        return new TrainStation(dao.col, dao.row, dao.d, dao.color);
    }

    /**
     * Appends to the working queue only, so reload drops trains added here.
     */
    public void addTrain(int color) {
        mTrains.add(color);
    }

    public void addTrain(int[] colors) {
        for (int i = 0; i < colors.length; i++) {
            mTrains.add(colors[i]);
        }
    }

    public void setDoorDirection(int dir) {
        mDirection = dir;
    }

    @Override
    public void begin() {

    }

    @Override
    public void update() {

    }

    @Override
    public void end() {

    }

    /**
     * Relies on index never exceeding the queue size, which dispatchTrain keeps.
     */
    public boolean hasAvailableTrain() {
        return index != mTrains.size();
    }

    public int getFirstAvailableTrain() {
        // Once the queue is used up it returns Color.BROWN rather than failing.
        return hasAvailableTrain() ? mTrains.get(index) : Color.BROWN;
    }

    /**
     * Positions at or after the cursor are still waiting; with index 2, id 1 gives false and id 2
     * true.
     */
    public boolean isTrainAvailable(int id) {
        return id >= index;
    }

    /**
     * Advances one position per dispatch and does nothing once every train has been dispatched.
     */
    public void dispatchTrain() {
        if (index < mTrains.size()) {
            index++;
        }
    }
}
