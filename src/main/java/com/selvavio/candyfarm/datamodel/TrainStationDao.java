/*
 * Grid cell with one direction value d and a list of colours copied in order from the given array.
 */
package com.selvavio.candyfarm.datamodel;

import java.util.ArrayList;

public class TrainStationDao extends  Dao {
    public int d;
    public ArrayList<Integer> color;
    public TrainStationDao(int x, int y, int d, int[] color) {
        super(x, y);
        this.d = d;
        this.color = new ArrayList<Integer>();
        for (int i = 0; i < color.length; i++) {
            this.color.add(color[i]);
        }
    }
}
