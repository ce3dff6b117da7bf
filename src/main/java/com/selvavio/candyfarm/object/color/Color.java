/*
 * Defines integer colour codes with a mixing rule and a split rule; split leaves its two results
 * in shared static fields that getSplitColor1 and getSplitColor2 read afterwards, so split must
 * come first.
 */
package com.selvavio.candyfarm.object.color;

import android.util.Log;

public abstract class Color {
    public static final int UNKNOWN =-1;
    public static final int RED = 0;
    public static final int BLUE = 1;
    public static final int GREEN = 2;
    public static final int YELLOW = 3;
    public static final int ORANGE = 4;
    public static final int PURPLE = 5;
    public static final int BROWN = 6;

    public static int mSplitColor1 = -1;
    public static int mSplitColor2 = -1;

    public static int mix(int c1, int c2) {
        int tmp = c1;
        if (c1 != c2) {
            // Ordering the pair lets each rule be checked once: mix(YELLOW, RED) becomes (RED,
            // YELLOW) and returns ORANGE; any pair without a rule gives BROWN.
            if (c1 > c2) {
                tmp = c1;
                c1 = c2;
                c2 = tmp;
            }

            if (c1 == RED && BLUE == c2) { // purple
                Log.w("Color", "--------------------------------mix");
                return PURPLE;
            } else if (c1 == RED && YELLOW == c2) { // orange
                return ORANGE;
            } else if (c1 == BLUE && YELLOW == c2) { // green
                return GREEN;
            } else {
                return BROWN;
            }
        }
        // Equal inputs return that colour unchanged.
        return tmp;
    }

    public static void split(Integer color) {
        if (color == GREEN) {
            mSplitColor1 = YELLOW;
            mSplitColor2 = BLUE;
        } else if (color == PURPLE) {
            mSplitColor1 = RED;
            mSplitColor2 = BLUE;
        } else if (color == ORANGE) {
            mSplitColor1 = RED;
            mSplitColor2 = YELLOW;
        } else {

            // Colours with no split rule, primaries included, split into two copies of themselves;
            // a null argument throws on unboxing at the first comparison.
            mSplitColor1 = color;
            mSplitColor2 = color;
        }
    }

    public static int getSplitColor1() {
        return mSplitColor1;
    }

    public static int getSplitColor2() {
        return mSplitColor2;
    }

    public boolean isValidate(int color) {
        return true;
    }
}
