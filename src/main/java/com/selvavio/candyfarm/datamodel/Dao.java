/*
 * Base grid position: the constructor stores x as col and y as row.
 */
package com.selvavio.candyfarm.datamodel;

public class Dao {
    public int row;
    public int col;
    public Dao(int x, int y) {
        row = y;
        col = x;
    }
}
