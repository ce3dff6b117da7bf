/*
 * Grid cell with an input direction, an output direction and a colour, plus its position.
 */
package com.selvavio.candyfarm.datamodel;

public class PainterDao extends Dao {
    public int directionIn;
    public int directionOut;
    public int color;
    public PainterDao(int x, int y, int directionIn, int directionOut, int color) {
        super(x, y);
        this.directionIn = directionIn;
        this.directionOut = directionOut;
        this.color = color;
    }
}
