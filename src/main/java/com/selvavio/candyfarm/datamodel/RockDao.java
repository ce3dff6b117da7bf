/*
 * A grid cell that carries nothing but its row and column.
 */
package com.selvavio.candyfarm.datamodel;

public class RockDao  extends Dao {
    public RockDao(int x, int y) {
        super(x, y);
    }
}
