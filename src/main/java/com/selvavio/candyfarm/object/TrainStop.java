/*
 * Models a stop cell with open sides and colour ports, each taking one train of its colour.
 * receiveTrain fills the first matching free port and raises doAnimation, legal tests a train's
 * dir against the open sides, and reload frees all ports from mRawTrains.
 */
package com.selvavio.candyfarm.object;

import android.util.Log;

import com.selvavio.candyfarm.datamodel.TrainStopDao;
import com.stickycoding.rokon.Sprite;

import java.util.ArrayList;

/**
 * dir flags the open sides 0..3 with 1. mTrains lists the port colours, and mIsReceived marks each
 * port 0 (free) or 1 (received) at the same index.
 */
public class TrainStop extends GameCell {
    public ArrayList<Integer> mRawTrains = new ArrayList<Integer>();
    public ArrayList<Integer> mTrains = new ArrayList<Integer>();
    public ArrayList<Integer> mIsReceived = new ArrayList<Integer>();
    public ArrayList<Sprite> mSprites = new ArrayList<Sprite>();
    public boolean doAnimation = false;
    int dir[] = new int[4];
    /**
     * Reused buffer returned by getTwoDir; each call overwrites what an earlier caller received.
     */
    int tdir[] = new int[2];
    public TrainStop(int r, int c,ArrayList<Integer> d, ArrayList<Integer> cols) {
        super(r, c);
        mTrains.clear();
        mIsReceived.clear();
        for (int i = 0; i < 4; i++) {
            dir[i] = 0;
        }
        // Each entry must be 0..3 or the array write throws; repeated entries set the same flag.
        for (int i = 0,size=d.size(); i < size; i++) {
            dir[d.get(i)] = 1;
        }
        for (int i = 0,size=cols.size(); i < size; i++) {
            mTrains.add(cols.get(i));
            mRawTrains.add(cols.get(i));
            mIsReceived.add(0);
            mSprites.add(new Sprite(0, 0, 0, 0));
        }
        doAnimation = false;
    }
    public TrainStop(int r, int c,int[] d, int[] cols) {
        super(r, c);
        mTrains.clear();
        mIsReceived.clear();
        for (int i = 0; i < 4; i++) {
            dir[i] = 0;
        }
        for (int i = 0,size=d.length; i < size; i++) {
            dir[d[i]] = 1;
        }
        for (int i = 0,size=cols.length; i < size; i++) {
            mTrains.add(cols[i]);
            mRawTrains.add(cols[i]);
            mIsReceived.add(0);
            mSprites.add(new Sprite(0, 0, 0, 0));
        }
        doAnimation = false;
    }

    public void reload() {
        mTrains.clear();
        mIsReceived.clear();
        for (int i = 0; i < mRawTrains.size(); i++) {
            mTrains.add(mRawTrains.get(i));
            mIsReceived.add(0);
        }
        doAnimation = false;
    }

    public int dirSize()
    {
        return dir[0]+dir[1]+dir[2]+dir[3];
    }
    /**
     * Lowest open side, or 0 when none is open.
     */
    public int getOneDir()
    {
        for(int i=0;i<4;i++)
        {
            if(dir[i]!=0)
            {
                return i;
            }
        }
        return 0;
    }
    public int[] getTwoDir()
    {
        // tdir[0] takes the first open side and tdir[1] the last, so with sides 1 and 3 open the
        // result is [1, 3].
        tdir[0]=tdir[1]=-1;
        for (int i=0;i<4;i++)
        {
            if(dir[i]!=0)
            {
                if(tdir[0]==-1)
                {
                    tdir[0]=i;
                }else {
                    tdir[1]=i;
                }
            }
        }
        // Fires only when one side is open: [2, -1] becomes [-1, 2]; with none open both stay -1.
        if(tdir[0]>tdir[1])
        {
            int t = tdir[1];
            tdir[1] = tdir[0];
            tdir[0] = t;
        }
        return tdir;
    }
    /**
     * Lowest closed side; with sides 0, 1 and 3 open it returns 2, and with all four open it
     * returns dir[0], which is 1.
     */
    public int getThreeDir()
    {
        for(int i=0;i<4;i++)
        {
            if(dir[i]==0)
            {
                return i;
            }
        }
        return dir[0];
    }
    public static TrainStop instance(TrainStopDao dao) {
        return new TrainStop(dao.col, dao.row, dao.dir, dao.color);
    }


    public void addPort(int color) {

    }

    /**
     * Ports are taken in list order, so two ports of one colour need two trains of that colour
     * before both are marked.
     */
    public boolean receiveTrain(Train c) {
        for (int i = 0, size = mTrains.size(); i < size; i++)
            if (mIsReceived.get(i) == 0
                    && c.mColor == mTrains.get(i)
                    ){
                Log.w("TrainStop","recevie Train");
                mIsReceived.set(i, 1);
                doAnimation = true;
                return true;
            }
        return false;
    }

    public boolean hasAvailablePort() {

        for (int i = 0, size = mTrains.size(); i < size; i++) {
            if (mIsReceived.get(i) == 0) {
                return true;
            }
        }
        return false;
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
     * Accepts when an open side i differs from t.dir by exactly 2, pairing 0 with 2 and 1 with 3;
     * t.dir 1 with side 3 open passes.
     */
    public boolean legal(Train t) {
        for (int i = 0; i < 4; i++) {
            if (dir[i] == 1) {

                if (Math.abs(i - t.dir) == 2)
                    return true;
            }
        }
        return false;
    }
}
