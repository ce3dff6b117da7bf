/*
 * Grid cell with a list of directions and a list of colours, each copied in order from its own int
 * array, so the two lists may differ in length.
 */
package com.selvavio.candyfarm.datamodel;

import java.util.ArrayList;

public class TrainStopDao extends  Dao {
    public ArrayList<Integer> color;
    public ArrayList<Integer> dir;
    public TrainStopDao(int x, int y, int[] dir, int[] color) {
        super(x, y);
        this.color = new ArrayList<Integer>();
        this.dir = new ArrayList<Integer>();
        for (int i = 0; i < dir.length; i++) {
            this.dir.add(dir[i]);
        }

        for (int i = 0; i < color.length; i++) {
            this.color.add(color[i]);
        }
    }
}
