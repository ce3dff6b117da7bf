/*
 * Grid cell with one input and two output directions; color is not a constructor argument and
 * stays 0 until assigned.
 */
package com.selvavio.candyfarm.datamodel;

public class SplitterDao extends Dao {
    public int directionIn;
    public int directionOut1;
    public int directionOut2;
    public int color;
    public SplitterDao (int x, int y, int directionIn,  int directionOut1, int directionOut2) {
        super(x, y);
        this.directionIn = directionIn;
        this.directionOut1 = directionOut1;
        this.directionOut2 = directionOut2;
    }
}
