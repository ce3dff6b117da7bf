/*
 * Grid cell holding the two directions a rail piece joins, plus its position.
 */
package com.selvavio.candyfarm.datamodel;

public class RailWayDao extends Dao {
    public int direction1, direction2;
    public RailWayDao(int x, int y, int direction1, int direction2) {
        super(x, y);
        this.direction1 = direction1;
        this.direction2 = direction2;
    }
}
