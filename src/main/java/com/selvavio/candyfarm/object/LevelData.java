/*
 * Builds and holds the game's catalogue of puzzle levels and tutorials, and answers lookups and
 * "what comes next" questions over them. Constructed with true, it runs init(), which sets the
 * shared empty level, fills the tutorial list, then builds 100 levels. Each level is a Level
 * filled by calls such as addStation, addStop, addRock, addPainter and addSplitter, then handed to
 * pushLevel, which also calls complete() on it. Lookups scan mLevels linearly, either by the
 * number getLevel() returns or by the mStage and mLevel pair. next() joins the two lists: it moves
 * from a level to the one numbered one higher, but returns a negated tutorial index when a
 * tutorial matches that level, and turns such a negative index back into a level number.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.TutorialDao;

import java.util.ArrayList;

public class LevelData {

    /**
     * Static, so one value is shared by every LevelData; each init() run replaces it through
     * initEmptyLevel. An instance built with false leaves whatever an earlier instance stored, or
     * null if none has run init().
     */
    public static Level mEmptyLevel;
    /**
     * Filled in the order init() calls the builders, so after a default build index i holds the
     * level made by addLevel(i + 1). The lookups below search by number or by stage pair, not by
     * index, so removals do not throw them off.
     */
    public ArrayList<Level> mLevels = new ArrayList<Level>();
    /**
     * Index 0 holds the placeholder that initTutorial adds first. next() hands tutorials out as
     * negated indexes and keeps only indexes above 0, so the real tutorials have to sit at index 1
     * or later.
     */
    public ArrayList<TutorialDao> mTutorials = new ArrayList<TutorialDao>();
    public final static int NEXT_CITY = 0, NEXT_STATUS = 1, NEXT_ERROR = 2;
    /**
     * Kept after construction, so any later pushLevel call on this instance also runs complete()
     * on the pushed level, not only the built-in ones.
     */
    boolean misInitDefaultData = false;
    /**
     * With true the whole built-in catalogue is created inside the constructor; with false both
     * lists start empty and stay so until something adds to them.
     */
    public LevelData(boolean isInitDefaultData) {
        misInitDefaultData = isInitDefaultData;
        // Reads the stored field rather than the parameter; both hold the same value at this
        // point.
        if (misInitDefaultData)
            init();
    }
    public void restore(int language) {

    }


    public void clear() {
        // Empties only the levels. mTutorials and the static mEmptyLevel keep their contents.
        mLevels.clear();
    }

    /**
     * Removes only the first entry whose getLevel() equals level. A second entry with the same
     * number stays, and an unknown number leaves the list unchanged.
     */
    public void removeLevel(int level) {
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).getLevel() == level) {
                // Returning right after remove stops the index loop from going on over a list that
                // has just shifted left by one.
                mLevels.remove(i);
                return;
            }
        }
    }

    /**
     * Appends at the end without checking for an existing entry with the same number; if one
     * exists, getRealLevel keeps returning the earlier entry.
     */
    public void pushLevel(Level level) {
        // complete() runs before the add, so a level is already completed when it appears in
        // mLevels. Levels pushed while the flag is false are stored as given.
        if (misInitDefaultData) level.complete();
        mLevels.add(level);
    }

    /**
     * Same value as size(). Both count entries, which can differ from the highest level number
     * once removeLevel has taken one out.
     */
    public int getLevelNumber() {
        return mLevels.size();
    }

    /**
     * Linear scan that returns the first entry whose getLevel() matches, or null when none does.
     * For example, level 101 after a default build of 100 levels gives null.
     */
    public Level getRealLevel(int level) {
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).getLevel() == level)
                return mLevels.get(i);
        }
        return null;
    }

    /**
     * Matches on the raw mStage and mLevel fields together, so the same in-stage position in two
     * different stages is told apart. The first match wins, and null means no entry has that pair.
     */
    public Level getRealLevel(int stage, int level) {
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).mStage == stage && mLevels.get(i).mLevel == level)
                return mLevels.get(i);
        }
        return null;
    }

    /**
     * Here stage is zero-based, because the loop compares mStage with stage + 1:
     * getLevelInStage(0) gathers the levels whose mStage is 1. The result holds getLevel() numbers
     * in mLevels order and is empty for a stage with no levels.
     */
    public ArrayList<Integer> getLevelInStage(int stage) {
        ArrayList<Integer> array = new ArrayList<Integer>();
        int size = mLevels.size();
        for (int i = 0; i < size; i++)
            if (mLevels.get(i).mStage == stage + 1)
                array.add(mLevels.get(i).getLevel());
        return array;
    }

    /**
     * The level must be present: for an unknown number getRealLevel returns null, and reading
     * mCityName from it throws NullPointerException.
     */
    public String getLevelName(int level) {
        return getRealLevel(level).mCityName;
    }

    /**
     * Same precondition as getLevelName: an unknown number makes getRealLevel return null, and
     * reading star from it throws NullPointerException.
     */
    public int getLevelStar(int level) {
        return getRealLevel(level).star;
    }

    public int size() {
        return mLevels.size();
    }

    /**
     * Uses the same constructor arguments as addLevel1, but adds no pieces and does not go through
     * pushLevel, so complete() is never called on this object.
     */
    public void initEmptyLevel() {
        mEmptyLevel = new Level(1, 1, 1, "ARIZONA", "Phoenix", 1, 0);
    }

    /* stage 1 */
    void addLevel1() {
        // Every addLevelN has the same shape: construct, add pieces, then call pushLevel last, so
        // complete() (when enabled) runs on a level that already holds all its pieces. The first
        // constructor argument repeats N, and the third restarts at 1 in each stage block.
        Level level = new Level(1, 1, 1, "ARIZONA", "Phoenix", 1, 0);
        level.addStation(1, 3, 2, new int[] {
            5
        });
        level.addStop(5, 3, new int[] {
            0
        }, new int[] {
            5
        });
        // pushLevel appends, so where this level sits in mLevels depends on the call order in
        // init().
        pushLevel(level);
    }

    void addLevel2() {
        // The value 2 listed at the station (5,0) reappears in the second array of the stop at
        // (5,4), and 3 links the stop at (0,4) with the station at (4,4).
        Level level = new Level(2, 1, 2, "ARIZONA", "Mesa", 1, 0);
        level.addStation(5, 0, 3, new int[] {
            2
        });
        level.addStop(5, 4, new int[] {
            1
        }, new int[] {
            2
        });
        level.addStop(0, 4, new int[] {
            2
        }, new int[] {
            3
        });
        level.addStation(4, 4, 0, new int[] {
            3
        });
        pushLevel(level);
    }

    void addLevel3() {
        // The four stations list 1, 3, 3, 1 and the four stops' second arrays hold 3, 1, 1, 3: the
        // same two values twice each, in a different order of calls.
        Level level = new Level(3, 1, 3, "ARIZONA", "Greenlee County", 1, 0);
        level.addStation(1, 0, 2, new int[] {
            1
        });
        level.addStation(5, 1, 3, new int[] {
            3
        });
        level.addStop(1, 1, new int[] {
            3
        }, new int[] {
            3
        });
        level.addStation(1, 5, 1, new int[] {
            3
        });
        level.addStop(1, 6, new int[] {
            2
        }, new int[] {
            1
        });
        level.addStop(5, 0, new int[] {
            0
        }, new int[] {
            1
        });
        level.addStop(5, 5, new int[] {
            1
        }, new int[] {
            3
        });
        level.addStation(5, 6, 0, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel4() {
        // Every station list and every stop second array in this level holds just the value 1,
        // while the stops' first arrays differ ({1} and {0}).
        Level level = new Level(4, 1, 4, "ARIZONA", "White Mountains", 1, 0);
        level.addStation(1, 3, 2, new int[] {
            1
        });
        level.addStation(3, 1, 3, new int[] {
            1
        });
        level.addStop(3, 5, new int[] {
            1
        }, new int[] {
            1
        });
        level.addStop(5, 3, new int[] {
            0
        }, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel5() {
        Level level = new Level(5, 1, 5, "ARIZONA", "Kingman", 1, 0);
        level.addStation(5, 1, 3, new int[] {
            5
        });
        level.addStop(1, 5, new int[] {
            2
        }, new int[] {
            5
        });
        pushLevel(level);
    }

    void addLevel6() {
        // The stops come first and the stations after; the stops' second arrays hold 2 and 3, the
        // same values the two stations list.
        Level level = new Level(6, 1, 6, "ARIZONA", "Safford", 1, 0);
        level.addStop(1, 1, new int[] {
            0
        }, new int[] {
            2
        });
        level.addStop(1, 4, new int[] {
            1
        }, new int[] {
            3
        });
        level.addStation(5, 1, 2, new int[] {
            2
        });
        level.addStation(5, 4, 3, new int[] {
            3
        });
        pushLevel(level);
    }

    /* stage2 */
    void addLevel7() {
        // First level to call addRock, and the first whose last constructor argument is not 0.
        // That argument is 6 for every level in this block, and each later block uses a larger
        // value of its own (11, 20, 35, and so on up to 381).
        Level level = new Level(7, 2, 1, "CALIFORNIA", "Sacramento", 1, 6);
        level.addStation(0, 4, 2, new int[] {
            1
        });
        level.addRock(3, 4);
        level.addStop(6, 4, new int[] {
            0
        }, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel8() {
        Level level = new Level(8, 2, 2, "CALIFORNIA", "North State", 1, 6);
        level.addStop(1, 4, new int[] {
            1
        }, new int[] {
            1
        });
        level.addStation(5, 4, 1, new int[] {
            1
        });
        // Six rocks share first argument 3 with the second running 0 to 5, so (3,6) is the only
        // pair with first argument 3 left without a rock.
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 3);
        level.addRock(3, 4);
        level.addRock(3, 5);
        pushLevel(level);
    }

    void addLevel9() {
        Level level = new Level(9, 2, 3, "CALIFORNIA", "Redwood Coast", 1, 6);
        level.addStop(1, 1, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(5, 5, 0, new int[] {
            4
        });
        // Two runs of rocks: second argument 2 for first 0 to 5, and second argument 4 for first 1
        // to 6. This leaves (6,2) and (0,4) free at opposite ends.
        level.addRock(0, 2);
        level.addRock(1, 2);
        level.addRock(2, 2);
        level.addRock(3, 2);
        level.addRock(4, 2);
        level.addRock(5, 2);
        level.addRock(1, 4);
        level.addRock(2, 4);
        level.addRock(3, 4);
        level.addRock(4, 4);
        level.addRock(5, 4);
        level.addRock(6, 4);
        pushLevel(level);
    }

    void addLevel10() {
        Level level = new Level(10, 2, 4, "CALIFORNIA", "Bay Area", 1, 6);
        level.addStation(0, 6, 1, new int[] {
            4
        });
        level.addStop(2, 6, new int[] {
            1
        }, new int[] {
            4
        });
        level.addStation(4, 6, 1, new int[] {
            0
        });
        level.addStop(6, 6, new int[] {
            1
        }, new int[] {
            0
        });
        // Rocks take first arguments 1, 3 and 5 with second arguments 1 to 6, leaving second
        // argument 0 free in each of those runs; all four stations and stops sit at second
        // argument 6.
        level.addRock(1, 1);
        level.addRock(1, 2);
        level.addRock(1, 3);
        level.addRock(1, 4);
        level.addRock(1, 5);
        level.addRock(1, 6);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 3);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        level.addRock(5, 1);
        level.addRock(5, 2);
        level.addRock(5, 3);
        level.addRock(5, 4);
        level.addRock(5, 5);
        level.addRock(5, 6);
        pushLevel(level);
    }

    void addLevel11() {
        Level level = new Level(11, 2, 5, "CALIFORNIA", "Central Valley", 1, 6);
        level.addStation(0, 0, 2, new int[] {
            4
        });
        level.addStop(6, 6, new int[] {
            0
        }, new int[] {
            4
        });
        level.addRock(0, 3);
        level.addRock(1, 1);
        level.addRock(2, 4);
        level.addRock(3, 2);
        level.addRock(4, 0);
        level.addRock(4, 2);
        level.addRock(4, 4);
        level.addRock(5, 2);
        level.addRock(5, 4);
        pushLevel(level);
    }

    /* stage 3 */
    void addLevel12() {
        // Fourteen pieces and no rocks. Stations and stops alternate along second argument 0
        // (first 0 to 6) and again along 6. The seven station values 1, 3, 4, 1, 5, 2, 0 and the
        // seven stop second arrays 5, 2, 0, 1, 3, 4, 1 hold the same values with the same counts.
        Level level = new Level(12, 3, 1, "FLORIDA", "Tallahassee", 1, 11);
        level.addStation(0, 0, 3, new int[] {
            1
        });
        level.addStop(1, 0, new int[] {
            3
        }, new int[] {
            5
        });
        level.addStation(2, 0, 3, new int[] {
            3
        });
        level.addStop(3, 0, new int[] {
            3
        }, new int[] {
            2
        });
        level.addStation(4, 0, 3, new int[] {
            4
        });
        level.addStop(5, 0, new int[] {
            3
        }, new int[] {
            0
        });
        level.addStation(6, 0, 3, new int[] {
            1
        });
        level.addStop(0, 6, new int[] {
            1
        }, new int[] {
            1
        });
        level.addStation(1, 6, 1, new int[] {
            5
        });
        level.addStop(2, 6, new int[] {
            1
        }, new int[] {
            3
        });
        level.addStation(3, 6, 1, new int[] {
            2
        });
        level.addStop(4, 6, new int[] {
            1
        }, new int[] {
            4
        });
        level.addStation(5, 6, 1, new int[] {
            0
        });
        level.addStop(6, 6, new int[] {
            1
        }, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel13() {
        Level level = new Level(13, 3, 2, "FLORIDA", "Gulf County", 1, 11);
        level.addStation(2, 1, 0, new int[] {
            5
        });
        level.addStation(2, 2, 0, new int[] {
            1
        });
        level.addStop(4, 5, new int[] {
            2
        }, new int[] {
            1
        });
        level.addStop(5, 6, new int[] {
            2
        }, new int[] {
            5
        });
        level.addRock(0, 1);
        level.addRock(0, 2);
        level.addRock(0, 3);
        level.addRock(0, 4);
        level.addRock(0, 5);
        level.addRock(0, 6);
        level.addRock(3, 2);
        level.addRock(4, 2);
        level.addRock(5, 2);
        pushLevel(level);
    }

    void addLevel14() {
        Level level = new Level(14, 3, 3, "FLORIDA", "Franklin County", 2, 11);
        level.addStop(0, 1, new int[] {
            2
        }, new int[] {
            0
        });
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            2
        });
        level.addStop(0, 5, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(4, 1, 0, new int[] {
            2
        });
        level.addStation(4, 3, 0, new int[] {
            4
        });
        level.addStation(4, 5, 0, new int[] {
            0
        });
        level.addRock(5, 1);
        level.addRock(5, 2);
        level.addRock(5, 3);
        level.addRock(5, 4);
        level.addRock(5, 5);
        pushLevel(level);
    }

    void addLevel15() {
        Level level = new Level(15, 3, 4, "FLORIDA", "Monticello", 1, 11);
        level.addStation(0, 2, 2, new int[] {
            2
        });
        level.addStation(4, 0, 3, new int[] {
            5
        });
        level.addStation(2, 6, 1, new int[] {
            1
        });
        level.addStation(6, 4, 0, new int[] {
            3
        });
        // One stop with four values in each array: first 1, 0, 3, 2, and second 5, 2, 1, 3, which
        // are the values of the four stations. The rocks fill the four corners (0,0), (0,6), (6,0)
        // and (6,6).
        level.addStop(3, 3, new int[] {
            1, 0, 3, 2
        }, new int[] {
            5, 2, 1, 3
        });
        level.addRock(0, 0);
        level.addRock(0, 6);
        level.addRock(6, 0);
        level.addRock(6, 6);
        pushLevel(level);
    }

    void addLevel16() {
        Level level = new Level(16, 3, 5, "FLORIDA", "St. Peterburg", 1, 11);
        level.addStation(3, 1, 1, new int[] {
            0
        });
        level.addStation(3, 5, 3, new int[] {
            5
        });
        // Two-value arrays at the stop pair with the two stations: first {0, 2}, second {5, 0},
        // while the stations list {0} and {5}.
        level.addStop(3, 3, new int[] {
            0, 2
        }, new int[] {
            5, 0
        });
        level.addRock(3, 2);
        level.addRock(3, 4);
        pushLevel(level);
    }

    void addLevel17() {
        Level level = new Level(17, 3, 6, "FLORIDA", "Marco Island", 1, 11);
        // Lists may repeat a value: the station's {3, 3} and the stop's second array {3, 3} both
        // have two entries.
        level.addStation(2, 0, 3, new int[] {
            3, 3
        });
        level.addStop(2, 6, new int[] {
            1
        }, new int[] {
            3, 3
        });
        pushLevel(level);
    }

    void addLevel18() {
        Level level = new Level(18, 3, 7, "FLORIDA", "Palm Beach", 2, 11);
        level.addStation(0, 3, 2, new int[] {
            2
        });
        level.addStation(3, 0, 3, new int[] {
            3
        });
        level.addStop(3, 6, new int[] {
            1
        }, new int[] {
            3
        });
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            2
        });
        pushLevel(level);
    }

    /* stage 4 */
    void addLevel19() {
        Level level = new Level(19, 4, 1, "GEORGIA", "Atlanta", 2, 20);
        level.addStop(1, 1, new int[] {
            2
        }, new int[] {
            1
        });
        // A two-value station list {1, 1} sits beside two stops whose second arrays each hold one
        // 1.
        level.addStation(5, 1, 0, new int[] {
            1, 1
        });
        level.addStop(3, 6, new int[] {
            1
        }, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel20() {
        Level level = new Level(20, 4, 2, "GEORGIA", "Augusta", 2, 20);
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            0
        });
        level.addStop(2, 3, new int[] {
            0
        }, new int[] {
            0
        });
        // The mirror of level 19's counts: two stops with {0} each and one station listing {0, 0}.
        level.addStation(3, 3, 2, new int[] {
            0, 0
        });
        level.addRock(2, 4);
        level.addRock(3, 4);
        level.addRock(4, 4);
        level.addRock(5, 4);
        pushLevel(level);
    }

    void addLevel21() {
        Level level = new Level(21, 4, 3, "GEORGIA", "Statesboro", 2, 20);
        level.addStop(0, 0, new int[] {
            3, 2
        }, new int[] {
            4
        });
        level.addStop(0, 6, new int[] {
            1, 2
        }, new int[] {
            4
        });
        // One station with three 4s and three stops with one 4 each. Every stop here has a
        // two-value first array, and the nine rocks form a cross through (3,3).
        level.addStation(6, 0, 3, new int[] {
            4, 4, 4
        });
        level.addStop(6, 6, new int[] {
            1, 0
        }, new int[] {
            4
        });
        level.addRock(3, 3);
        level.addRock(1, 3);
        level.addRock(0, 3);
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 5);
        level.addRock(3, 6);
        level.addRock(5, 3);
        level.addRock(6, 3);
        pushLevel(level);
    }

    void addLevel22() {
        Level level = new Level(22, 4, 4, "GEORGIA", "LaGrange", 2, 20);
        level.addStop(0, 1, new int[] {
            2
        }, new int[] {
            1
        });
        level.addStop(6, 1, new int[] {
            0
        }, new int[] {
            4
        });
        level.addStation(3, 6, 1, new int[] {
            4, 1
        });
        level.addRock(2, 3);
        level.addRock(4, 3);
        level.addRock(2, 4);
        level.addRock(4, 4);
        pushLevel(level);
    }

    void addLevel23() {
        Level level = new Level(23, 4, 5, "GEORGIA", "Dublin", 2, 20);
        level.addStop(4, 3, new int[] {
            1
        }, new int[] {
            0
        });
        level.addStation(5, 3, 3, new int[] {
            0, 2
        });
        level.addStop(6, 3, new int[] {
            1
        }, new int[] {
            2
        });
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(3, 3);
        level.addRock(5, 1);
        level.addRock(5, 2);
        level.addRock(5, 6);
        pushLevel(level);
    }

    void addLevel24() {
        Level level = new Level(24, 4, 6, "GEORGIA", "Tifton", 2, 20);
        // The station's nine values (five 4s and four 5s, alternating) split exactly between the
        // two stops: five 4s at (0,6) and four 5s at (6,6).
        level.addStop(0, 6, new int[] {
            1, 2
        }, new int[] {
            4, 4, 4, 4, 4
        });
        level.addStation(6, 0, 0, new int[] {
            4, 5, 4, 5, 4, 5, 4, 5, 4
        });
        level.addStop(6, 6, new int[] {
            1, 0
        }, new int[] {
            5, 5, 5, 5
        });
        level.addRock(1, 1);
        level.addRock(2, 1);
        level.addRock(3, 1);
        level.addRock(4, 1);
        level.addRock(5, 1);
        level.addRock(6, 1);
        level.addRock(0, 3);
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(3, 3);
        level.addRock(4, 3);
        level.addRock(5, 3);
        level.addRock(3, 4);
        level.addRock(3, 5);
        pushLevel(level);
    }

    void addLevel25() {
        Level level = new Level(25, 4, 7, "GEORGIA", "Valdosta", 3, 20);
        level.addStation(1, 1, 1, new int[] {
            0, 0, 0, 0
        });
        level.addStation(1, 3, 2, new int[] {
            2, 2, 2, 2
        });
        level.addStation(1, 5, 3, new int[] {
            5, 5, 5, 5
        });
        // The stop's twelve values equal the three stations' four-value lists joined in reverse
        // order of the calls: four 5s from (1,5), four 2s from (1,3), then four 0s from (1,1).
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            5, 5, 5, 5, 2, 2, 2, 2, 0, 0, 0, 0
        });
        level.addRock(2, 0);
        level.addRock(2, 1);
        level.addRock(2, 2);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(4, 4);
        level.addRock(4, 5);
        level.addRock(4, 6);
        pushLevel(level);
    }

    /* stage 5 */
    void addLevel26() {
        // Two stations listing {1} share one stop whose second array also holds a single 1.
        Level level = new Level(26, 5, 1, "IDAHO", "Boise", 3, 35);
        level.addStation(0, 1, 2, new int[] {
            1
        });
        level.addStation(0, 5, 2, new int[] {
            1
        });
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            1
        });
        pushLevel(level);
    }

    void addLevel27() {
        Level level = new Level(27, 5, 2, "IDAHO", "Salmon", 3, 35);
        level.addStation(1, 3, 2, new int[] {
            2
        });
        level.addStation(5, 1, 3, new int[] {
            2
        });
        level.addStop(5, 5, new int[] {
            1
        }, new int[] {
            2
        });
        level.addRock(3, 2);
        level.addRock(3, 4);
        pushLevel(level);
    }

    void addLevel28() {
        Level level = new Level(28, 5, 3, "IDAHO", "Blackfoot", 3, 35);
        level.addStation(1, 1, 0, new int[] {
            3
        });
        level.addStation(5, 1, 0, new int[] {
            3
        });
        level.addStop(3, 6, new int[] {
            2
        }, new int[] {
            3
        });
        pushLevel(level);
    }

    void addLevel29() {
        Level level = new Level(29, 5, 4, "IDAHO", "Pocatello", 3, 35);
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            4
        });
        // One station with three 4s and three stops with one 4 each, the same counts as level 21
        // but without rocks.
        level.addStation(3, 0, 3, new int[] {
            4, 4, 4
        });
        level.addStop(3, 6, new int[] {
            1
        }, new int[] {
            4
        });
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            4
        });
        pushLevel(level);
    }

    void addLevel30() {
        Level level = new Level(30, 5, 5, "IDAHO", "Burley", 3, 35);
        level.addStation(1, 6, 2, new int[] {
            1
        });
        level.addStation(5, 0, 3, new int[] {
            1
        });
        level.addStop(6, 0, new int[] {
            3
        }, new int[] {
            1
        });
        level.addRock(6, 3);
        level.addRock(4, 6);
        pushLevel(level);
    }

    void addLevel31() {
        Level level = new Level(31, 5, 6, "IDAHO", "Emmett", 3, 35);
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            3
        });
        level.addStation(6, 0, 0, new int[] {
            3
        });
        level.addStation(6, 4, 0, new int[] {
            3
        });
        level.addStation(6, 6, 0, new int[] {
            3
        });
        pushLevel(level);
    }

    void addLevel32() {
        Level level = new Level(32, 5, 7, "IDAHO", "Weiser", 3, 35);
        level.addStation(1, 1, 2, new int[] {
            0
        });
        level.addStation(5, 1, 0, new int[] {
            3
        });
        level.addStop(3, 4, new int[] {
            1
        }, new int[] {
            4
        });
        pushLevel(level);
    }

    void addLevel33() {
        Level level = new Level(33, 5, 8, "IDAHO", "Moscow", 3, 35);
        level.addStation(1, 1, 3, new int[] {
            1
        });
        level.addStop(1, 5, new int[] {
            1
        }, new int[] {
            2
        });
        level.addStation(5, 1, 3, new int[] {
            3
        });
        pushLevel(level);
    }

    /* stage 6 */
    void addLevel34() {
        Level level = new Level(34, 6, 1, "KENTUCKY", "Frankfort", 3, 59);
        level.addStation(1, 5, 1, new int[] {
            3
        });
        level.addStation(5, 1, 3, new int[] {
            0
        });
        // The four-value first array {1, 0, 3, 2} recurs at a stop at (3,3) in levels 15, 34, 48,
        // 52, 60, 97 and 99; here the second array is just {4}.
        level.addStop(3, 3, new int[] {
            1, 0, 3, 2
        }, new int[] {
            4
        });
        pushLevel(level);
    }

    void addLevel35() {
        Level level = new Level(35, 6, 2, "KENTUCKY", "Fulton", 3, 59);
        level.addStation(1, 1, 0, new int[] {
            1
        });
        level.addStop(2, 1, new int[] {
            2
        }, new int[] {
            5
        });
        level.addStation(1, 5, 2, new int[] {
            0
        });
        level.addRock(1, 2);
        level.addRock(2, 2);
        pushLevel(level);
    }

    void addLevel36() {
        Level level = new Level(36, 6, 3, "KENTUCKY", "Louisville", 3, 59);
        level.addStop(1, 3, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(3, 1, 3, new int[] {
            0
        });
        level.addStation(3, 5, 1, new int[] {
            3
        });
        level.addStop(5, 3, new int[] {
            0
        }, new int[] {
            4
        });
        pushLevel(level);
    }

    void addLevel37() {
        Level level = new Level(37, 6, 4, "KENTUCKY", "Owensboro", 3, 59);
        level.addStop(0, 0, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(1, 5, 1, new int[] {
            3
        });
        level.addStation(6, 0, 3, new int[] {
            0
        });
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(3, 3);
        level.addRock(5, 0);
        level.addRock(5, 1);
        level.addRock(5, 2);
        level.addRock(5, 3);
        level.addRock(5, 4);
        level.addRock(5, 5);
        pushLevel(level);
    }

    void addLevel38() {
        Level level = new Level(38, 6, 5, "KENTUCKY", "Henderson", 3, 59);
        level.addStation(0, 0, 2, new int[] {
            1
        });
        level.addStop(0, 6, new int[] {
            1, 2
        }, new int[] {
            2
        });
        level.addStop(6, 0, new int[] {
            0, 3
        }, new int[] {
            2
        });
        level.addStation(6, 6, 0, new int[] {
            3
        });
        level.addRock(2, 2);
        level.addRock(2, 4);
        level.addRock(4, 2);
        level.addRock(4, 4);
        pushLevel(level);
    }

    void addLevel39() {
        Level level = new Level(39, 6, 6, "KENTUCKY", "Somerset", 3, 59);
        level.addStation(1, 1, 1, new int[] {
            0
        });
        level.addStation(1, 5, 3, new int[] {
            3
        });
        level.addStation(3, 1, 2, new int[] {
            1
        });
        level.addStation(3, 5, 2, new int[] {
            3
        });
        level.addStop(1, 3, new int[] {
            2
        }, new int[] {
            2, 4
        });
        pushLevel(level);
    }

    void addLevel40() {
        Level level = new Level(40, 6, 7, "KENTUCKY", "Ashland", 4, 59);
        level.addStation(5, 0, 0, new int[] {
            1
        });
        level.addStop(5, 1, new int[] {
            3
        }, new int[] {
            5
        });
        level.addStation(6, 1, 3, new int[] {
            5
        });
        level.addStation(1, 6, 0, new int[] {
            0
        });
        level.addRock(1, 5);
        level.addRock(2, 5);
        level.addRock(2, 6);
        pushLevel(level);
    }

    /* stage 7 */
    void addLevel41() {
        Level level = new Level(41, 7, 1, "LOUISIANA", "Baton Rouge", 3, 71);
        level.addStop(0, 1, new int[] {
            2
        }, new int[] {
            5
        });
        level.addStation(0, 4, 2, new int[] {
            0
        });
        level.addStation(0, 6, 2, new int[] {
            3
        });
        level.addStation(6, 0, 0, new int[] {
            1
        });
        level.addStation(6, 2, 0, new int[] {
            0
        });
        level.addStop(6, 5, new int[] {
            0
        }, new int[] {
            4
        });
        level.addRock(0, 3);
        level.addRock(1, 3);
        level.addRock(2, 4);
        level.addRock(2, 5);
        level.addRock(3, 3);
        level.addRock(4, 1);
        level.addRock(4, 2);
        level.addRock(5, 3);
        level.addRock(5, 4);
        pushLevel(level);
    }

    void addLevel42() {
        Level level = new Level(42, 7, 2, "LOUISIANA", "Lafayette", 3, 71);
        level.addStation(0, 6, 2, new int[] {
            3
        });
        level.addStop(6, 4, new int[] {
            0
        }, new int[] {
            4
        });
        level.addStation(6, 6, 0, new int[] {
            0
        });
        level.addRock(4, 1);
        level.addRock(4, 2);
        level.addRock(4, 3);
        level.addRock(4, 4);
        level.addRock(0, 5);
        level.addRock(2, 5);
        level.addRock(3, 5);
        level.addRock(4, 5);
        level.addRock(5, 5);
        level.addRock(6, 5);
        pushLevel(level);
    }

    void addLevel43() {
        Level level = new Level(43, 7, 3, "LOUISIANA", "Hammond", 4, 71);
        level.addStation(0, 0, 2, new int[] {
            1
        });
        level.addStation(0, 6, 2, new int[] {
            0
        });
        level.addStation(6, 0, 0, new int[] {
            3
        });
        level.addStation(6, 6, 0, new int[] {
            3
        });
        level.addStop(3, 2, new int[] {
            1
        }, new int[] {
            4
        });
        level.addStop(3, 4, new int[] {
            3
        }, new int[] {
            2
        });
        level.addRock(3, 3);
        pushLevel(level);
    }

    void addLevel44() {
        Level level = new Level(44, 7, 4, "LOUISIANA", "New Orleans", 4, 71);
        level.addStation(0, 2, 2, new int[] {
            4
        });
        level.addStop(0, 4, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(6, 2, 0, new int[] {
            3
        });
        level.addStation(6, 4, 0, new int[] {
            0
        });
        level.addRock(1, 3);
        level.addRock(6, 3);
        pushLevel(level);
    }

    void addLevel45() {
        Level level = new Level(45, 7, 5, "LOUISIANA", "Monroe", 4, 71);
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            2
        });
        level.addStation(3, 0, 2, new int[] {
            3
        });
        level.addStation(3, 6, 2, new int[] {
            1
        });
        level.addStation(6, 3, 0, new int[] {
            2
        });
        pushLevel(level);
    }

    void addLevel46() {
        Level level = new Level(46, 7, 6, "LOUISIANA", "Bossier City", 4, 71);
        // Four stations listing {5} and one stop listing {5}; six rocks at first argument 5 cover
        // second arguments 0 to 5.
        level.addStation(0, 0, 2, new int[] {
            5
        });
        level.addStation(0, 2, 2, new int[] {
            5
        });
        level.addStation(4, 0, 0, new int[] {
            5
        });
        level.addStation(4, 2, 0, new int[] {
            5
        });
        level.addStop(6, 0, new int[] {
            3
        }, new int[] {
            5
        });
        level.addRock(5, 0);
        level.addRock(5, 1);
        level.addRock(5, 2);
        level.addRock(5, 3);
        level.addRock(5, 4);
        level.addRock(5, 5);
        pushLevel(level);
    }

    void addLevel47() {
        Level level = new Level(47, 7, 7, "LOUISIANA", "Lake Charles", 4, 71);
        level.addStation(0, 4, 1, new int[] {
            4
        });
        level.addStop(0, 6, new int[] {
            2
        }, new int[] {
            4
        });
        level.addStation(6, 6, 0, new int[] {
            4
        });
        level.addRock(2, 1);
        level.addRock(2, 2);
        level.addRock(2, 3);
        level.addRock(2, 4);
        level.addRock(2, 5);
        level.addRock(2, 6);
        pushLevel(level);
    }

    void addLevel48() {
        Level level = new Level(48, 7, 8, "LOUISIANA", "St. Tammany", 4, 71);
        // Four corner stations with two-value lists, two listing {1, 1} and two listing {3, 3},
        // around a central stop whose second array is {2, 2}.
        level.addStation(0, 0, 2, new int[] {
            1, 1
        });
        level.addStation(0, 6, 2, new int[] {
            3, 3
        });
        level.addStation(6, 0, 0, new int[] {
            3, 3
        });
        level.addStation(6, 6, 0, new int[] {
            1, 1
        });
        level.addStop(3, 3, new int[] {
            1, 0, 3, 2
        }, new int[] {
            2, 2
        });
        pushLevel(level);
    }

    /* stage 8 */
    void addLevel49() {
        Level level = new Level(49, 8, 1, "MICHIGAN", "Lansing", 4, 96);
        level.addStop(0, 0, new int[] {
            2
        }, new int[] {
            5
        });
        level.addStation(0, 1, 3, new int[] {
            1
        });
        level.addStation(0, 5, 1, new int[] {
            0
        });
        level.addStop(0, 6, new int[] {
            2
        }, new int[] {
            5
        });
        level.addStop(6, 0, new int[] {
            0
        }, new int[] {
            5
        });
        level.addStation(6, 1, 3, new int[] {
            0
        });
        level.addStation(6, 5, 1, new int[] {
            1
        });
        level.addStop(6, 6, new int[] {
            0
        }, new int[] {
            5
        });
         pushLevel(level);
    }

    void addLevel50() {
        Level level = new Level(50, 8, 2, "MICHIGAN", "Alcona", 4, 96);
        level.addStation(2, 3, 0, new int[] {
            0
        });
        level.addStop(2, 4, new int[] {
            0, 3
        }, new int[] {
            2
        });
        level.addStation(3, 2, 1, new int[] {
            1
        });
        level.addStation(3, 4, 3, new int[] {
            3
        });
        level.addStop(4, 2, new int[] {
            1, 2
        }, new int[] {
            4
        });
        level.addStation(4, 3, 2, new int[] {
            3
        });
        level.addRock(2, 2);
        level.addRock(3, 3);
        level.addRock(4, 4);
         pushLevel(level);
    }

    void addLevel51(){
        // Written one call per line instead of the expanded array style, but built the same way.
        // The six rocks at first argument 3 leave (3,3) free.
        Level level = new Level(51, 8, 3, "MICHIGAN", "Alpena", 5, 96);
        level.addStation(1, 1, 2, new int[] {1});
        level.addStation(1, 3, 2, new int[] {3});
        level.addStation(1, 5, 2, new int[] {2});
        level.addStop(5, 1, new int[] {0}, new int[] {2});
        level.addStop(5, 3, new int[] {0}, new int[] {1});
        level.addStop(5, 5, new int[] {0}, new int[] {3});
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        pushLevel(level);
    }

    void addLevel52(){
        Level level = new Level(52, 8, 4, "MICHIGAN", "Greek", 6, 96);
        level.addStop(1, 0, new int[] {0}, new int[] {2});
        level.addStop(1, 6, new int[] {0}, new int[] {2});
        level.addStation(5, 0, 2, new int[] {1, 0});
        level.addStation(5, 6, 2, new int[] {3, 3});
        level.addStop(3, 3, new int[] {1, 0, 3, 2}, new int[] {4});
        level.addRock(2, 0);
        level.addRock(3, 0);
        level.addRock(4, 0);
        level.addRock(2, 6);
        level.addRock(3, 6);
        level.addRock(4, 6);
        pushLevel(level);
    }

    void addLevel53(){
        Level level = new Level(53, 8, 5, "MICHIGAN", "Marquette", 6, 96);
        level.addStation(0, 5, 1, new int[] {3});
        level.addStation(1, 6, 2, new int[] {1});
        level.addStation(5, 0, 0, new int[] {3});
        level.addStation(6, 1, 3, new int[] {0});
        level.addStop(3, 3, new int[] {3}, new int[] {4, 4, 2, 2});
        pushLevel(level);
    }

    void addLevel54() {
        Level level = new Level(54, 8, 6, "MICHIGAN", "Hillsdale", 7, 96);
        // The smallest level in the table: one station with four values and one stop whose second
        // array has four 4s.
        level.addStation(0, 3, 2, new int[] {3, 0, 3, 0});
        level.addStop(6, 3, new int[] {0}, new int[] {4, 4, 4, 4});
        pushLevel(level);
    }

    void addLevel55(){
        Level level = new Level(55, 8, 7, "MICHIGAN", "Branch County", 7, 96);
        // A four-value station list {3, 3, 3, 3} beside two stops with one 3 each.
        level.addStation(3, 2, 1, new int[] {3, 3, 3, 3});
        level.addStop(3, 3, new int[] {0, 2}, new int[] {3});
        level.addStop(3, 4, new int[] {3}, new int[] {3});
        pushLevel(level);
    }

    void addLevel56(){
        Level level = new Level(56, 8, 8, "MICHIGAN", "Muskegon", 7, 96);
        level.addStop(1, 5, new int[] {3}, new int[] {0});
        level.addStation(2, 3, 0, new int[] {0, 3});
        level.addStation(2, 4, 0, new int[] {1, 0});
        level.addStop(2, 5, new int[] {3}, new int[] {2});
        level.addRock(0, 5);
        pushLevel(level);
    }

    /* stage 9 */
    void addLevel57() {
        Level level = new Level(57, 9, 1, "NEVADA", "Carson City", 5, 142);
        level.addStation(0, 3, 1, new int[] {
            1
        });
        level.addStation(1, 3, 1, new int[] {
            3
        });
        level.addStation(2, 3, 3, new int[] {
            3
        });
        level.addStation(3, 3, 3, new int[] {
            1
        });
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            2, 2
        });
        pushLevel(level);
    }

    void addLevel58() {
        Level level = new Level(58, 9, 2, "NEVADA", "Fallon", 5, 142);
        level.addStop(0, 0, new int[] {
            2
        }, new int[] {
            2
        });
        level.addStop(0, 6, new int[] {
            2
        }, new int[] {
            3
        });
        level.addStation(5, 0, 3, new int[] {
            2
        });
        level.addStation(6, 0, 3, new int[] {
            3
        });
        level.addStation(5, 6, 1, new int[] {
            2
        });
        level.addStation(6, 6, 1, new int[] {
            3
        });
        level.addRock(2, 3);
        level.addRock(3, 3);
        level.addRock(4, 3);
        level.addRock(5, 3);
        level.addRock(6, 3);
        pushLevel(level);
    }

    void addLevel59() {
        Level level = new Level(59, 9, 3, "NEVADA", "Mesquite", 6, 142);
        level.addStation(0, 0, 2, new int[] {
            2
        });
        level.addStation(0, 6, 2, new int[] {
            1
        });
        level.addStation(1, 1, 2, new int[] {
            1
        });
        level.addStation(1, 3, 2, new int[] {
            3
        });
        level.addStation(1, 5, 2, new int[] {
            2
        });
        level.addStop(5, 1, new int[] {
            0
        }, new int[] {
            2
        });
        level.addStop(5, 3, new int[] {
            0
        }, new int[] {
            1, 2
        });
        level.addStop(5, 5, new int[] {
            0
        }, new int[] {
            3
        });
        level.addStop(6, 0, new int[] {3}, new int[] {1});
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        pushLevel(level);
    }

    void addLevel60() {
        Level level = new Level(60, 9, 4, "NEVADA", "Logandale", 6, 142);
        level.addStation(2, 0, 3, new int[] {0});
        level.addStation(3, 0, 3, new int[] {0});
        level.addStation(4, 0, 3, new int[] {0});
        level.addStation(2, 6, 1, new int[] {1});
        level.addStation(3, 6, 1, new int[] {1});
        level.addStation(4, 6, 1, new int[] {1});
        // Six stations, three at second argument 0 and three at 6, each listing one value, and a
        // central stop whose second array holds six 5s.
        level.addStop(3, 3, new int[] {1, 0, 3, 2}, new int[] {5, 5, 5, 5, 5, 5});
        pushLevel(level);
    }

    void addLevel61() {
        Level level = new Level(61, 9, 5, "NEVADA", "Las Vegas", 6, 142);
        level.addStop(0, 0, new int[] {2}, new int[] {4, 4});
        level.addStation(0, 1, 2, new int[] {0});
        level.addStation(0, 2, 2, new int[] {0});
        level.addStation(0, 4, 2, new int[] {3});
        level.addStation(0, 5, 2, new int[] {3});
        level.addStop(0, 6, new int[] {2}, new int[] {4, 4});
        level.addRock(0, 3);
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(3, 3);
        level.addRock(4, 3);
        level.addRock(5, 3);
        pushLevel(level);
    }

    void addLevel62() {
        Level level = new Level(62, 9, 6, "NEVADA", "Laughlin", 7, 142);
        level.addStop(0, 0, new int[] {3}, new int[] {2});
        level.addStation(1, 0, 2, new int[] {1});
        level.addStation(1, 2, 2, new int[] {3, 3});
        level.addStation(1, 4, 2, new int[] {0});
        level.addStop(3, 6, new int[] {1}, new int[] {2});
        level.addStop(4, 6, new int[] {1}, new int[] {4});
        pushLevel(level);
    }

    /* stage 10 */
    void addLevel63() {
        Level level = new Level(63, 10, 1, "OHIO", "Columbus", 2, 177);
        level.addStation(1, 3, 2, new int[] {
            5
        });
        // First call to addPainter, which takes five arguments. Painters appear in this block, in
        // blocks 11, 13 and 14, and in the colour tutorial.
        level.addPainter(1, 6, 1, 2, 3);
        level.addStop(5, 3, new int[] {
            0
        }, new int[] {
            3
        });
        pushLevel(level);
    }

    void addLevel64() {
        Level level = new Level(64, 10, 2, "OHIO", "Lancaster", 4, 177);
        level.addStation(0, 0, 3, new int[] {
            2
        });
        level.addStop(3, 6, new int[] {
            1
        }, new int[] {
            2
        });
        level.addStation(6, 0, 3, new int[] {
            1
        });
        level.addPainter(3, 3, 1, 3, 3);
        pushLevel(level);
    }

    void addLevel65() {
        Level level = new Level(65, 10, 3, "OHIO", "Chillicothe", 5, 177);
        level.addStop(1, 3, new int[] {
            1
        }, new int[] {
            2
        });
        level.addStop(1, 4, new int[] {
            3
        }, new int[] {
            2
        });
        level.addStation(6, 3, 0, new int[] {
            0
        });
        level.addStation(6, 4, 0, new int[] {
            0
        });
        // Two painters side by side at first argument 5, next to a two-by-two block of rocks at
        // (3,3) through (4,4).
        level.addPainter(5, 3, 1, 2, 1);
        level.addPainter(5, 4, 3, 2, 3);
        level.addRock(3, 3);
        level.addRock(3, 4);
        level.addRock(4, 3);
        level.addRock(4, 4);
        pushLevel(level);
    }

    void addLevel66() {
        Level level = new Level(66, 10, 4, "OHIO", "Cincinnati", 6, 177);
        level.addStop(0, 0, new int[] {
            3, 2
        }, new int[] {
            4
        });
        level.addStation(0, 3, 3, new int[] {
            1
        });
        level.addPainter(0, 6, 1, 2, 3);
        level.addStation(4, 3, 2, new int[] {
            0
        });
        level.addRock(2, 3);
        level.addRock(3, 2);
        level.addRock(3, 3);
        level.addRock(3, 4);
        pushLevel(level);
    }

    void addLevel67() {
        Level level = new Level(67, 10, 5, "OHIO", "Dayton", 7, 177);
        level.addStop(0, 0, new int[] {
            2
        }, new int[] {
            0
        });
        level.addStation(0, 3, 3, new int[] {
            2, 2
        });
        // Along first argument 3 the calls alternate painter, stop, painter, stop, painter for
        // second arguments 1 to 5.
        level.addPainter(3, 1, 1, 3, 0);
        level.addStop(3, 2, new int[] {
            1
        }, new int[] {
            0
        });
        level.addPainter(3, 3, 0, 2, 0);
        level.addStop(3, 4, new int[] {
            3
        }, new int[] {
            0
        });
        level.addPainter(3, 5, 1, 3, 0);
        level.addStation(6, 3, 1, new int[] {
            2, 2
        });
        level.addStop(6, 6, new int[] {
            0
        }, new int[] {
            0
        });
        pushLevel(level);
    }

    /* stage 11 */
    void addLevel68() {
        Level level = new Level(68, 11, 1, "PENNSYLVANIA", "Harrisburg", 4, 196);
        level.addPainter(0, 0, 3, 2, 0);
        level.addPainter(0, 6, 1, 2, 1);
        level.addStation(2, 0, 0, new int[] {
            4
        });
        level.addStation(2, 6, 0, new int[] {
            4
        });
        level.addStop(6, 3, new int[] {
            0
        }, new int[] {
            5, 5
        });
        pushLevel(level);
    }

    void addLevel69() {
        Level level = new Level(69, 11, 2, "PENNSYLVANIA", "Allentown", 7, 196);
        level.addStop(0, 0, new int[] {
            3
        }, new int[] {
            1
        });
        level.addStop(0, 6, new int[] {
            1
        }, new int[] {
            1
        });
        level.addStation(3, 0, 3, new int[] {
            4, 4, 4, 4
        });
        // The painter at (3,3) is the only pair with second argument 3 left without a rock. The
        // station's four 4s face four stops whose second arrays each hold one 1.
        level.addPainter(3, 3, 1, 3, 1);
        level.addStop(6, 0, new int[] {
            3
        }, new int[] {
            1
        });
        level.addStop(6, 6, new int[] {
            1
        }, new int[] {
            1
        });
        level.addRock(0, 3);
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(4, 3);
        level.addRock(5, 3);
        level.addRock(6, 3);
        pushLevel(level);
    }

    void addLevel70() {
        Level level = new Level(70, 11, 3, "PENNSYLVANIA", "York", 7, 196);
        level.addStation(0, 6, 2, new int[] {
            3
        });
        level.addStation(2, 2, 1, new int[] {
            1
        });
        level.addStop(2, 3, new int[] {3}, new int[]{5});
        level.addStation(3, 2, 1, new int[] {0, 0});
        level.addStop(3, 3, new int[] {3}, new int[] {4, 4});
        pushLevel(level);
    }

    void addLevel71() {
        Level level = new Level(71, 11, 4, "PENNSYLVANIA", "Hanover", 7, 196);
        // Calls are not grouped by kind here: rocks are added between stops and stations, placing
        // (0,2) and (0,4) beside the stop at (0,3), and (6,3) between the stations at (6,2) and
        // (6,4).
        level.addRock(0, 2);
        level.addStop(0, 3, new int[] {
            2
        }, new int[] {
            5
        });
        level.addRock(0, 4);
        level.addPainter(3, 3, 1, 3, 0);
        level.addPainter(3, 4, 1, 3, 1);
        level.addStation(6, 2, 0, new int[] {
            4
        });
        level.addRock(6, 3);
        level.addStation(6, 4, 0, new int[] {
            4
        });
        pushLevel(level);
    }

    void addLevel72() {
        Level level = new Level(72, 11, 5, "PENNSYLVANIA", "Chester County", 7, 196);
        level.addPainter(1, 1, 1, 0, 1);
        level.addStation(4, 5, 3, new int[] {2});
        level.addStation(5, 4, 2, new int[] {2});
        level.addStop(5, 5, new int[] {3, 2}, new int[] {1});
        level.addRock(2, 2);
        level.addRock(3, 3);
        level.addRock(4, 4);
        pushLevel(level);
    }

    void addLevel73() {
        Level level = new Level(73, 11, 6, "PENNSYLVANIA", "Kingston", 8, 196);
        level.addStop(0, 6, new int[] {1}, new int[] {2, 1, 0, 5});
        // Four painters surround (3,3) on all sides, and nothing is placed at (3,3) itself.
        level.addPainter(2, 3, 0, 2, 0);
        level.addPainter(3, 2, 1, 3, 1);
        level.addPainter(3, 4, 1, 3, 5);
        level.addPainter(4, 3, 0, 2, 2);
        level.addStation(6, 0, 3, new int[] {3, 3, 3, 3});
        pushLevel(level);
    }

    void addLevel74() {
        Level level = new Level(74, 11, 7, "PENNSYLVANIA", "Scranton", 10, 196);
        level.addStation(1, 2, 0, new int[] {1});
        level.addStation(1, 4, 0, new int[] {1});
        level.addStation(2, 1, 1, new int[] {3});
        level.addStation(2, 5, 3, new int[] {0});
        level.addStop(6, 0, new int[] {0, 3}, new int[] {5, 5});
        level.addStop(6, 6, new int[] {1, 0}, new int[] {2, 2});
        level.addRock(0, 3);
        level.addRock(4, 1);
        level.addRock(4, 5);
        pushLevel(level);
    }

    /* stage 12 */
    void addLevel75() {
        Level level = new Level(75, 12, 1, "RHODEISLAND", "Providence", 3, 241);
        // First call to addSplitter, which takes three arguments. Splitters recur in blocks 13 and
        // 14 and in the knife tutorial.
        level.addSplitter(2, 3, 2);
        level.addStop(6, 0, new int[] {0}, new int[] {0});
        level.addStation(6, 3, 0, new int[] {4});
        level.addStop(6, 6, new int[] {0}, new int[] {3});
        pushLevel(level);
    }

    void addLevel76() {
        Level level = new Level(76, 12, 2, "RHODEISLAND", "Cranston", 4, 241);
        level.addStop(0, 3, new int[] {2}, new int[] {0, 0, 0, 0});
        level.addStation(0, 4, 2, new int[] {5, 5, 5, 5});
        level.addSplitter(3, 4, 3);
        level.addStop(6, 3, new int[] {0}, new int[] {1, 1});
        level.addStop(6, 4, new int[] {0}, new int[] {1, 1});
        pushLevel(level);
    }

    void addLevel77() {
        Level level = new Level(77, 12, 3, "RHODEISLAND", "Coventry", 4, 241);
        level.addStation(2, 2, 0, new int[] {5});
        level.addStation(2, 3, 0, new int[] {5});
        level.addStation(2, 4, 0, new int[] {5});
        level.addStop(3, 0, new int[] {3}, new int[] {1, 1, 1});
        level.addStop(3, 6, new int[] {1}, new int[] {0, 0, 0});
        level.addSplitter(3, 3, 2);
        pushLevel(level);
    }

    void addLevel78() {
        Level level = new Level(78, 12, 4, "RHODEISLAND", "Warwick", 5, 241);
        level.addStation(2, 0, 3, new int[] {2});
        level.addSplitter(2, 1, 1);
        level.addStop(2, 2, new int[] {0}, new int[] {1});
        level.addStop(2, 3, new int[] {2}, new int[] {3, 3});
        level.addStop(2, 4, new int[] {0}, new int[] {0});
        level.addSplitter(2, 5, 3);
        level.addStation(2, 6, 1, new int[] {4});
        pushLevel(level);
    }

    void addLevel79() {
        Level level = new Level(79, 12, 5, "RHODEISLAND", "Pawtucket", 6, 241);
        level.addStop(1, 1, new int[] {0}, new int[] {2});
        level.addStation(1, 5, 3, new int[] {4});
        level.addStation(5, 1, 1, new int[] {1});
        level.addStop(5, 5, new int[] {2}, new int[] {0});
        level.addSplitter(3, 3, 0);
        pushLevel(level);
    }

    void addLevel80() {
        Level level = new Level(80, 12, 6, "RHODEISLAND", "Westerly", 7, 241);
        level.addStop(0, 2, new int[] {2}, new int[] {0});
        level.addStation(0, 5, 2, new int[] {1});
        // Two splitters and six rocks along second argument 3 that skip (3,3); three stops at
        // first argument 6 list {1} each.
        level.addSplitter(3, 2, 3);
        level.addSplitter(4, 5, 2);
        level.addStop(6, 0, new int[] {0}, new int[] {1});
        level.addStop(6, 1, new int[] {0}, new int[] {1});
        level.addStop(6, 2, new int[] {0}, new int[] {1});
        level.addStation(6, 5, 0, new int[] {5});
        level.addRock(0, 3);
        level.addRock(1, 3);
        level.addRock(2, 3);
        level.addRock(4, 3);
        level.addRock(5, 3);
        level.addRock(6, 3);
        pushLevel(level);
    }

    void addLevel81() {
        Level level = new Level(81, 12, 7, "RHODEISLAND", "Narragansett", 8, 241);
        level.addStop(0, 0, new int[] {2}, new int[] {1});
        level.addStop(0, 3, new int[] {2}, new int[] {1});
        level.addStop(0, 6, new int[] {2}, new int[] {1});
        level.addSplitter(4, 3, 2);
        level.addStation(6, 3, 0, new int[] {1});
        pushLevel(level);
    }

    void addLevel82() {
        Level level = new Level(82, 12, 8, "RHODEISLAND", "Newport", 9, 241);
        level.addStop(1, 3, new int[] {3}, new int[] {5});
        level.addStation(3, 3, 1, new int[] {5});
        level.addStation(5, 3, 3, new int[] {1});
        level.addSplitter(6, 5, 0);
        pushLevel(level);
    }

    /* stage 13 */
    void addLevel83() {
        Level level = new Level(83, 13, 1, "SOUTHDAKOTA", "Custer", 4, 287);
        // Both stations list three values, and both stops carry three-value second arrays, around
        // a splitter at (6,3).
        level.addStation(0, 2, 2, new int[] {0, 1, 3});
        level.addStation(0, 4, 2, new int[] {1, 3, 0});
        level.addStop(6, 2, new int[] {3}, new int[] {0, 0, 3});
        level.addSplitter(6, 3, 0);
        level.addStop(6, 4, new int[] {1}, new int[] {1, 1, 3});
        pushLevel(level);
    }

    void addLevel84() {
        Level level = new Level(84, 13, 2, "SOUTHDAKOTA", "Huron", 5, 287);
        level.addStop(2, 0, new int[] {3}, new int[] {5});
        level.addSplitter(2, 3, 3);
        level.addStation(2, 6, 1, new int[] {2});
        level.addStop(4, 0, new int[] {3}, new int[] {3});
        level.addStation(4, 6, 1, new int[] {4});
        level.addSplitter(4, 3, 3);
        pushLevel(level);
    }

    void addLevel85() {
        Level level = new Level(85, 13, 3, "SOUTHDAKOTA", "Mitchell", 6, 287);
        level.addStation(1, 2, 2, new int[] {1});
        level.addStop(1, 5, new int[] {2}, new int[] {3});
        level.addStop(4, 0, new int[] {3}, new int[] {3});
        level.addSplitter(4, 1, 2);
        level.addSplitter(4, 5, 0);
        level.addStop(4, 6, new int[] {1}, new int[] {1});
        level.addPainter(6, 2, 1, 3, 3);
        level.addRock(3, 4);
        level.addRock(4, 3);
        level.addRock(5, 2);
        pushLevel(level);
    }

    void addLevel86() {
        Level level = new Level(86, 13, 4, "SOUTHDAKOTA", "Aberdeen", 7, 287);
        level.addStation(1, 5, 3, new int[] {5});
        level.addStop(2, 3, new int[] {0}, new int[] {4, 1});
        level.addSplitter(3, 3, 2);
        level.addStation(5, 1, 1, new int[] {2});
        pushLevel(level);
    }

    void addLevel87() {
        Level level = new Level(87, 13, 5, "SOUTHDAKOTA", "Yankton", 8, 287);
        level.addPainter(1, 1, 0, 2, 1);
        level.addPainter(1, 5, 0, 2, 3);
        level.addStop(6, 0, new int[] {0}, new int[] {3});
        level.addStation(6, 1, 3, new int[] {0});
        level.addStation(6, 5, 1, new int[] {0});
        level.addStop(6, 6, new int[] {0}, new int[] {1});
        // Six rocks at first argument 3 again skip (3,3), splitting the two painters at first
        // argument 1 from the stations and stops at 6.
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        pushLevel(level);
    }

    void addLevel88() {
        Level level = new Level(88, 13, 6, "SOUTHDAKOTA", "Hot Springs", 9, 287);
        level.addStation(0, 0, 2, new int[] {3});
        level.addStop(0, 5, new int[] {2}, new int[] {1, 0, 3, 1});
        level.addStop(0, 6, new int[] {2}, new int[] {3});
        level.addSplitter(1, 5, 1);
        level.addPainter(4, 2, 1, 3, 5);
        level.addPainter(4, 3, 1, 3, 0);
        level.addPainter(5, 2, 1, 3, 2);
        level.addPainter(5, 3, 1, 3, 3);
        pushLevel(level);
    }

    void addLevel89() {
        Level level = new Level(89, 13, 7, "SOUTHDAKOTA", "Pierre", 10, 287);
        level.addStop(2, 2, new int[] {1}, new int[] {0, 1, 0, 1});
        level.addPainter(3, 4, 0, 3, 1);
        level.addPainter(3, 5, 1, 2, 0);
        level.addStation(4, 2, 1, new int[] {4, 4, 4, 4});
        pushLevel(level);
    }

    void addLevel90() {
        Level level = new Level(90, 13, 8, "SOUTHDAKOTA", "Sioux Falls", 10, 287);
        level.addStation(0, 1, 2, new int[] {5, 5});
        level.addStation(0, 5, 2, new int[] {4, 4});
        level.addStop(1, 0, new int[] {3}, new int[] {2});
        level.addStop(1, 6, new int[] {1}, new int[] {1});
        level.addPainter(2, 1, 0, 2, 1);
        level.addPainter(2, 5, 0, 2, 2);
        level.addPainter(4, 1, 0, 2, 2);
        level.addPainter(4, 5, 0, 2, 1);
        pushLevel(level);
    }

    void addLevel91() {
        Level level = new Level(91, 13, 9, "SOUTHDAKOTA", "Sturgis", 10, 287);
        // Six stations at first arguments 0, 2 and 4 (second 3 and 5), and three stops at second
        // argument 6, one after each pair of stations.
        level.addStation(0, 3, 2, new int[] {
            1
        });
        level.addStation(0, 5, 2, new int[] {
            0
        });
        level.addStop(1, 6, new int[] {
            1
        }, new int[] {
            2
        });
        level.addStation(2, 3, 2, new int[] {
            0
        });
        level.addStation(2, 5, 2, new int[] {
            3
        });
        level.addStop(3, 6, new int[] {
            1
        }, new int[] {
            5
        });
        level.addStation(4, 3, 2, new int[] {
            3
        });
        level.addStation(4, 5, 2, new int[] {
            1
        });
        level.addStop(5, 6, new int[] {
            1
        }, new int[] {
            4
        });
        pushLevel(level);
    }

    /* stage 14 */
    void addLevel92() {
        Level level = new Level(92, 14, 1, "TENNESSEE", "Nashville", 6, 381);
        // Blank lines group the calls by first argument 0, 2, 3, 4 and 6. In every group the rocks
        // take second arguments 2 to 4; groups 2 and 4 add stations at 1 and 5, while group 3 adds
        // stops there.
        level.addRock(0, 2);
        level.addRock(0, 3);
        level.addRock(0, 4);

        level.addStation(2, 1, 1, new int[] {3});
        level.addRock(2, 2);
        level.addRock(2, 3);
        level.addRock(2, 4);
        level.addStation(2, 5, 3, new int[] {5});

        level.addStop(3, 1, new int[] {1}, new int[] {5});
        level.addRock(3, 2);
        level.addRock(3, 3);
        level.addRock(3, 4);
        level.addStop(3, 5, new int[] {3}, new int[] {3});

        level.addStation(4, 1, 1, new int[] {3});
        level.addRock(4, 2);
        level.addRock(4, 3);
        level.addRock(4, 4);
        level.addStation(4, 5, 3, new int[] {5});

        level.addRock(6, 2);
        level.addRock(6, 3);
        level.addRock(6, 4);

        pushLevel(level);
    }

    void addLevel93() {
        Level level = new Level(93, 14, 2, "TENNESSEE", "Clarksville", 7, 381);
        level.addStation(0, 0, 2, new int[] {2});
        level.addStation(0, 1, 2, new int[] {5});
        level.addStation(0, 2, 2, new int[] {4});
        level.addStation(0, 4, 2, new int[] {4});
        level.addStation(0, 5, 2, new int[] {5});
        level.addStation(0, 6, 2, new int[] {2});
        // Six stations along first argument 0 and six stops along 6 both skip second argument 3,
        // and the rock line at first argument 3 skips (3,3), beside the splitter at (4,3).
        level.addRock(3, 0);
        level.addRock(3, 1);
        level.addRock(3, 2);
        level.addRock(3, 4);
        level.addRock(3, 5);
        level.addRock(3, 6);
        level.addSplitter(4, 3, 0);
        level.addStop(6, 0, new int[] {0}, new int[] {3});
        level.addStop(6, 1, new int[] {0}, new int[] {0});
        level.addStop(6, 2, new int[] {0}, new int[] {0});
        level.addStop(6, 4, new int[] {0}, new int[] {3});
        level.addStop(6, 5, new int[] {0}, new int[] {1});
        level.addStop(6, 6, new int[] {0}, new int[] {1});
        pushLevel(level);
    }
    void addLevel94() {
        Level level = new Level(94, 14, 3, "TENNESSEE", "Gibson County", 8, 381);
        // Five stations with values alternating 1, 0, 1, 0, 1 and one stop whose second array is
        // {1, 0}.
        level.addStation(1, 1, 2, new int[] {1});
        level.addStation(1, 2, 2, new int[] {0});
        level.addStation(1, 3, 2, new int[] {1});
        level.addStation(1, 4, 2, new int[] {0});
        level.addStation(1, 5, 2, new int[] {1});
        level.addStop(5, 3, new int[] {2}, new int[] {1, 0});
        pushLevel(level);
    }
    void addLevel95() {
        Level level = new Level(95, 14, 4, "TENNESSEE", "Columbia", 8, 381);
        // Painters sit on the four diagonal neighbours two steps away ((1,1), (1,5), (5,1), (5,5))
        // and stops on the four straight ones, around a central station with four values.
        level.addPainter(1, 1, 3, 2, 3);
        level.addStop(1, 3, new int[] {3}, new int[] {3});
        level.addPainter(1, 5, 1, 2, 2);
        level.addStop(3, 1, new int[] {0}, new int[] {0});
        level.addStation(3, 3, 3, new int[] {6, 6, 6, 6});
        level.addStop(3, 5, new int[] {2}, new int[] {2});
        level.addPainter(5, 1, 0, 3, 0);
        level.addStop(5, 3, new int[] {1}, new int[] {1});
        level.addPainter(5, 5, 1, 0, 1);
        pushLevel(level);
    }
    void addLevel96() {
        Level level = new Level(96, 14, 5, "TENNESSEE", "Knoxville", 9, 381);
        level.addStop(2, 0, new int[] {0}, new int[] {1, 1});
        level.addStation(2, 6, 0, new int[] {2});
        level.addStation(3, 0, 3, new int[] {4});
        level.addStop(3, 6, new int[] {1}, new int[] {0, 3});
        level.addStop(4, 0, new int[] {2}, new int[] {3, 3});
        level.addStation(4, 6, 2, new int[] {2});
        // A single splitter at (3,3) sits between three stations and three stops placed at first
        // arguments 2, 3 and 4.
        level.addSplitter(3, 3, 0);
        pushLevel(level);
    }
    void addLevel97() {
        Level level = new Level(97, 14, 6, "TENNESSEE", "Bedford", 8, 381);
        // Twelve stations, three near each corner, each listing one value, feed the count of the
        // central stop's second array, which holds twelve values: four 2s, four 4s and four 5s.
        level.addStation(0, 0, 2, new int[] {0});
        level.addStation(0, 1, 2, new int[] {3});
        level.addStation(0, 2, 2, new int[] {1});
        level.addStation(0, 6, 1, new int[] {0});
        level.addStation(1, 6, 1, new int[] {3});
        level.addStation(2, 6, 1, new int[] {1});
        level.addStation(4, 0, 3, new int[] {1});
        level.addStation(5, 0, 3, new int[] {3});
        level.addStation(6, 0, 3, new int[] {0});
        level.addStation(6, 4, 0, new int[] {1});
        level.addStation(6, 5, 0, new int[] {3});
        level.addStation(6, 6, 0, new int[] {0});
        level.addStop(3, 3, new int[] {1, 0, 3, 2}, new int[] {2, 2, 2, 2, 4, 4, 4, 4, 5, 5, 5, 5});
        pushLevel(level);
    }
    void addLevel98() {
        Level level = new Level(98, 14, 7, "TENNESSEE", "Gatlinburg", 9, 381);
        level.addStation(0, 0, 2, new int[] {3});
        level.addStop(0, 2, new int[] {2}, new int[] {3});
        level.addStop(0, 4, new int[] {2}, new int[] {3});
        level.addStop(0, 6, new int[] {2}, new int[] {3});
        // Six splitters, three at first argument 1 and three at 5, with stops at both ends; every
        // stop's second array is {3}.
        level.addSplitter(1, 2, 1);
        level.addSplitter(1, 4, 1);
        level.addSplitter(1, 6, 1);
        level.addSplitter(5, 1, 1);
        level.addSplitter(5, 3, 1);
        level.addSplitter(5, 5, 1);
        level.addStop(6, 1, new int[] {0}, new int[] {3});
        level.addStop(6, 3, new int[] {0}, new int[] {3});
        level.addStop(6, 5, new int[] {0}, new int[] {3});
        level.addStop(6, 6, new int[] {0}, new int[] {3});
        pushLevel(level);
    }
    void addLevel99() {
        Level level = new Level(99, 14, 8, "TENNESSEE", "Pulaski", 10, 381);
        // Four stations surround the central stop at (2,2), (2,4), (4,2) and (4,4), each with a
        // four-value list.
        level.addStation(2, 2, 1, new int[] {1, 1, 1, 1});
        level.addStation(2, 4, 0, new int[] {0, 3, 0, 3});
        level.addStop(3, 3, new int[] {1, 0, 3, 2}, new int[] {5, 2});
        level.addStation(4, 2, 2, new int[] {0, 3, 0, 3});
        level.addStation(4, 4, 3, new int[] {1, 1, 1, 1});
        pushLevel(level);
    }
    void addLevel100() {
        // The last entry. After a default build, next(..., realLevel 100) finds no level 101 and
        // returns -1999.
        Level level = new Level(100, 14, 9, "TENNESSEE", "Memphis", 11, 381);
        level.addStation(0, 1, 2, new int[] {3});
        level.addSplitter(2, 1, 0);
        level.addStop(6, 0, new int[] {0}, new int[] {3});
        level.addStop(6, 1, new int[] {0}, new int[] {3});
        level.addStop(6, 2, new int[] {0}, new int[] {3});
        level.addStop(6, 3, new int[] {0}, new int[] {3});
        level.addStop(6, 4, new int[] {0}, new int[] {3});
        level.addStop(6, 5, new int[] {0}, new int[] {3});
        level.addStop(6, 6, new int[] {0}, new int[] {3});
        pushLevel(level);
    }
    /* *** MAIN *** */
    void init() {
        // level data
        initEmptyLevel();

        // tutorial
        initTutorial();

        // The builders run in ascending order and pushLevel appends, so mLevels ends up ordered by
        // number. Nothing checks the numbering, so dropping a call here would make next() stop at
        // that gap with -1999.
        addLevel1();
        addLevel2();
        addLevel3();
        addLevel4();
        addLevel5();
        addLevel6();
        addLevel7();
        addLevel8();
        addLevel9();
        addLevel10();
        addLevel11();
        addLevel12();
        addLevel13();
        addLevel14();
        addLevel15();
        addLevel16();
        addLevel17();
        addLevel18();
        addLevel19();
        addLevel20();
        addLevel21();
        addLevel22();
        addLevel23();
        addLevel24();
        addLevel25();
        addLevel26();
        addLevel27();
        addLevel28();
        addLevel29();
        addLevel30();
        addLevel31();
        addLevel32();
        addLevel33();
        addLevel34();
        addLevel35();
        addLevel36();
        addLevel37();
        addLevel38();
        addLevel39();
        addLevel40();
        addLevel41();
        addLevel42();
        addLevel43();
        addLevel44();
        addLevel45();
        addLevel46();
        addLevel47();
        addLevel48();
        addLevel49();
        addLevel50();
        addLevel51();
        addLevel52();
        addLevel53();
        addLevel54();
        addLevel55();
        addLevel56();
        addLevel57();
        addLevel58();
        addLevel59();
        addLevel60();
        addLevel61();
        addLevel62();
        addLevel63();
        addLevel64();
        addLevel65();
        addLevel66();
        addLevel67();
        addLevel68();
        addLevel69();
        addLevel70();
        addLevel71();
        addLevel72();
        addLevel73();
        addLevel74();
        addLevel75();
        addLevel76();
        addLevel77();
        addLevel78();
        addLevel79();
        addLevel80();
        addLevel81();
        addLevel82();
        addLevel83();
        addLevel84();
        addLevel85();
        addLevel86();
        addLevel87();
        addLevel88();
        addLevel89();
        addLevel90();
        addLevel91();
        addLevel92();
        addLevel93();
        addLevel94();
        addLevel95();
        addLevel96();
        addLevel97();
        addLevel98();
        addLevel99();
        // One pushLevel per builder, so a default build leaves exactly 100 entries in mLevels.
        addLevel100();
    }

    /* *** TUTORIAL *** */
    public void initTutorial() {
        // Placeholder at index 0. next() keeps only tutorial indexes above 0, so this entry is
        // never handed out as a tutorial, and the eight tutorials added below land at indexes 1 to
        // 8 in call order.
        mTutorials.add(new TutorialDao(0, 0, 0, "welcome", "Welcome", 1));

        // tutorial data
        initTWelcome();
        // The order matters: a tutorial's position in mTutorials is the number next() returns
        // negated, so moving a call here renumbers the tutorials.
        initTDrawingCorners();
        initTFixMistakes();
        initSwitchRibbon();
        initTMergingCandies();
        initTMixing();
        initTColorPieces();
        initTKnifePieces();
    }

    public void initTWelcome() {
        // seq 1
        TutorialDao tutDao = new TutorialDao(1, 1, 1, "welcome", "Welcome", 1);
        // Tutorial scenes use the no-argument Level constructor and go to addScene, not pushLevel.
        // They never enter mLevels, and this code does not call complete() on them.
        Level level = new Level();
        level.addStation(3, 1, 3, new int[] {0});
        level.addStop(3, 5, new int[] {1}, new int[] {0});
        tutDao.addScene(level);

        // Lands at index 1, right after the placeholder.
        mTutorials.add(tutDao);
    }

    public void initTDrawingCorners() {
        TutorialDao tutDao = new TutorialDao(1, 5, 5, "drawingCorners", "Drawing Corners", 1);
        // seq 1
        Level level = new Level();
        level.addStop(5, 1, new int[] {3}, new int[] {1});
        level.addStation(1, 5, 2, new int[] {1});
        tutDao.addScene(level);

        mTutorials.add(tutDao);
    }

    public void initTFixMistakes() {
        // Each tutorial's three leading numbers reappear, rotated, in one level's constructor: (3,
        // 1, 12) here and Level(12, 3, 1) in addLevel12. The same holds for the other seven
        // tutorials and levels 1, 5, 19, 26, 34, 63 and 75.
        TutorialDao tutDao = new TutorialDao(3, 1, 12, "fixingMistakes", "Fixing Mistakes", 1);
        Level level = new Level();
        level.addStop(5, 0, new int[] {3}, new int[] {3});
        level.addStation(5, 6, 1, new int[] {3});
        tutDao.addScene(level);
        mTutorials.add(tutDao);
    }

    public void initSwitchRibbon() {
        TutorialDao tutDao = new TutorialDao(4, 1, 19, "switchingRibbon", "Switching Ribbon", 2);
        // seq 1
        Level level1 = new Level();
        level1.addStation(3, 1, 3, new int[] {3, 3});
        level1.addStop(3, 6, new int[] {1}, new int[] {3});
        level1.addStop(4, 6, new int[] {1}, new int[] {3});
        tutDao.addScene(level1);
        // seq 2
        Level level2 = new Level();
        // The second scene repeats the first except that the station's list becomes {1, 3} and the
        // stop at (4,6) gets {1} instead of {3}.
        level2.addStation(3, 1, 3, new int[] {1, 3});
        level2.addStop(3, 6, new int[] {1}, new int[] {3});
        level2.addStop(4, 6, new int[] {1}, new int[] {1});
        tutDao.addScene(level2);

        mTutorials.add(tutDao);
    }

    public void initTMergingCandies() {
        TutorialDao tutDao = new TutorialDao(5, 1, 26, "mergingCandy", "Merging Candies", 1);
        // seq 1
        Level level = new Level();
        level.addStation(3, 1, 3, new int[] {0});
        level.addStop(3, 5, new int[] {1}, new int[] {0});
        // The welcome layout (the same station and stop) plus a second station at (4,0) that also
        // lists {0}.
        level.addStation(4, 0, 3, new int[] {0});
        tutDao.addScene(level);
        mTutorials.add(tutDao);
    }

    public void initTMixing() {
        TutorialDao tutDao = new TutorialDao(6, 1, 34, "mixing", "Mixing", 3);
        // seq 1
        Level scene1 = new Level();
        scene1.addStation(3, 1, 3, new int[] {3});
        scene1.addStation(5, 1, 3, new int[] {1});
        scene1.addStop(4, 5, new int[] {1}, new int[] {2});
        tutDao.addScene(scene1);
        // seq 2
        Level scene2 = new Level();
        scene2.addStation(3, 1, 3, new int[] {3});
        scene2.addStation(5, 1, 3, new int[] {1});
        // The same stations as scene 1, but the single stop at (4,5) is replaced by two stops at
        // (3,5) and (5,5), each listing {2}.
        scene2.addStop(3, 5, new int[] {1}, new int[] {2});
        scene2.addStop(5, 5, new int[] {1}, new int[] {2});
        tutDao.addScene(scene2);
        // seq 3
        Level scene3 = new Level();
        scene3.addStation(3, 0, 3, new int[] {1});
        scene3.addStation(0, 6, 2, new int[] {3});
        scene3.addStation(6, 6, 0, new int[] {1});

        // The first use of addRailWay. Scene 3 makes eleven such calls and adds no stop.
        scene3.addRailWay(3, 1, 1, 3);
        scene3.addRailWay(3, 2, 1, 3);
        scene3.addRailWay(3, 3, 1, 3);
        scene3.addRailWay(3, 4, 1, 3);
        scene3.addRailWay(3, 5, 1, 3);
        // Two calls share (3,6) with different last arguments (0, then 2), so that pair receives
        // two entries.
        scene3.addRailWay(3, 6, 1, 0);
        scene3.addRailWay(3, 6, 1, 2);
        scene3.addRailWay(2, 6, 0, 2);
        scene3.addRailWay(1, 6, 0, 2);
        scene3.addRailWay(4, 6, 0, 2);
        scene3.addRailWay(5, 6, 0, 2);
        tutDao.addScene(scene3);

        mTutorials.add(tutDao);
    }

    public void initTColorPieces() {
        TutorialDao tutDao = new TutorialDao(10, 1, 63, "colorPieces", "Color Pieces", 2);
        // seq 1
        Level scene1 = new Level();
        scene1.addStation(3, 0, 3, new int[] {2});
        scene1.addStop(3, 6, new int[] {1}, new int[] {3});
        scene1.addPainter(3, 3, 1, 3, 3);
        tutDao.addScene(scene1);
        // seq 2
        Level scene2 = new Level();
        scene2.addStation(4, 0, 3, new int[] {1});
        scene2.addStop(4, 6, new int[] {1}, new int[] {4});
        scene2.addStop(5, 0, new int[] {3}, new int[] {4});
        scene2.addStation(5, 6, 1, new int[] {3});
        scene2.addPainter(4, 3, 1, 2, 4);
        tutDao.addScene(scene2);
        // seq 3
        Level scene3 = new Level();
        // Repeats scene 1's station and painter, but the stop lists {0} instead of {3}.
        scene3.addStation(3, 0, 3, new int[] {2});
        scene3.addStop(3, 6, new int[] {1}, new int[] {0});
        scene3.addPainter(3, 3, 1, 3, 3);

        // The four railway calls cover second arguments 1, 2, 4 and 5, so (3,3), where the painter
        // sits, gets none.
        scene3.addRailWay(3, 1, 1, 3);
        scene3.addRailWay(3, 2, 1, 3);
        scene3.addRailWay(3, 4, 1, 3);
        scene3.addRailWay(3, 5, 1, 3);
        tutDao.addScene(scene3);

        mTutorials.add(tutDao);
    }

    public void initTKnifePieces() {
        TutorialDao tutDao = new TutorialDao(12, 1, 75, "knifePieces", "Knife Pieces", 4);
        // seq 1
        Level scene1 = new Level();
        scene1.addStation(3, 0, 3, new int[] {4});
        scene1.addSplitter(3, 3, 1);
        scene1.addStop(2, 6, new int[] {1}, new int[] {3});
        scene1.addStop(4, 6, new int[] {1}, new int[] {0});
        tutDao.addScene(scene1);
        // seq 2
        Level scene2 = new Level();
        // Scenes 2 to 4 share the splitter at (1,3) and the three railway calls. They differ only
        // in the stops' second arrays ({1}/{0}, {1}/{3}, {3}/{0}) and the station's value (5, 2,
        // 4).
        scene2.addStop(1, 1, new int[] {3}, new int[] {1});
        scene2.addStop(1, 5, new int[] {1}, new int[] {0});
        scene2.addStation(3, 3, 0, new int[] {5});
        scene2.addSplitter(1, 3, 2);
        scene2.addRailWay(1, 2, 1, 3);
        scene2.addRailWay(1, 4, 1, 3);
        scene2.addRailWay(2, 3, 0, 2);
        tutDao.addScene(scene2);
        // seq 3
        Level scene3 = new Level();
        scene3.addStop(1, 1, new int[] {3}, new int[] {1});
        scene3.addStop(1, 5, new int[] {1}, new int[] {3});
        scene3.addStation(3, 3, 0, new int[] {2});
        scene3.addSplitter(1, 3, 2);

        scene3.addRailWay(1, 2, 1, 3);
        scene3.addRailWay(1, 4, 1, 3);
        scene3.addRailWay(2, 3, 0, 2);
        tutDao.addScene(scene3);
        // seq 4
        Level scene4 = new Level();
        scene4.addStop(1, 1, new int[] {3}, new int[] {3});
        scene4.addStop(1, 5, new int[] {1}, new int[] {0});
        scene4.addStation(3, 3, 0, new int[] {4});
        scene4.addSplitter(1, 3, 2);

        scene4.addRailWay(1, 2, 1, 3);
        scene4.addRailWay(1, 4, 1, 3);
        scene4.addRailWay(2, 3, 0, 2);
        tutDao.addScene(scene4);
        // seq 5
        Level scene5 = new Level();
        // The station and both stops all carry the same three-value list {0, 1, 3}, placed around
        // a splitter at (4,2).
        scene5.addStation(4, 0, 3, new int[] {0, 1, 3});
        scene5.addSplitter(4, 2, 1);
        scene5.addStop(3, 6, new int[] {1}, new int[] {0, 1, 3});
        scene5.addStop(5, 6, new int[] {1}, new int[] {0, 1, 3});
        tutDao.addScene(scene5);

        mTutorials.add(tutDao);
    }

    /* *** TUTORIAL CONTROLLER *** */
    public Integer isTutorialDao(int stage, int level) {
        // Scans in list order and returns the index of the first tutorial whose stage and
        // before_level equal the arguments, or -1. The return type is Integer, but the value is
        // never null.
        int size = mTutorials.size();
        for (int i = 0; i < size; i++) {
            // The first match wins, so of two tutorials with the same pair, next() can only ever
            // reach the earlier one.
            if (mTutorials.get(i).stage == stage && mTutorials.get(i).before_level == level) {
                return i;
            }
        }
        return -1;
    }

    public int next(int stage, int level, int realLevel) {
        // a negative level is a tutorial index, the next one is the level it precedes
        if (level < 0) {
            // Example: next(s, -3, r) reads mTutorials index 3, the entry initTFixMistakes adds
            // after the placeholder, Welcome and Drawing Corners.
            int idxTut = level * -1;
            int idxLevelBefore = mTutorials.get(idxTut).before_level;
            // Looks the level up by the tutorial's stage pair, not by number. The index must exist
            // in mTutorials, or get throws IndexOutOfBoundsException; if no level has the pair, rl
            // is null and getLevel() throws NullPointerException.
            Level rl = getRealLevel(mTutorials.get(idxTut).stage, idxLevelBefore);
            return rl.getLevel();
        }

        // a positive level goes on to the following level, or to its tutorial first
        if (level > 0) {
            // The successor is chosen from realLevel, not from level; stepping by + 1 depends on
            // level numbers running without gaps.
            Level rl = getRealLevel(realLevel + 1);
            // -1999 means no level is numbered realLevel + 1, as with realLevel 100 after a
            // default build. It cannot equal a negated tutorial index while mTutorials holds fewer
            // than 1999 entries.
            if (rl == null)
                return -1999;
            else {
                // Passes the successor's own mStage and mLevel, so any tutorial found is the one
                // matching the level about to be entered.
                int cek = isTutorialDao(rl.mStage, rl.mLevel);
                // cek > 0 rules out both -1 (no tutorial) and 0 (the placeholder). Example: if the
                // successor matches the tutorial at index 3, the result is -3, and a later
                // next(..., -3, ...) returns that successor's number.
                return cek > 0 ? cek * -1 : rl.getLevel();
            }
        }
        // Reached only when level is 0, which returns 0 without any lookup.
        return 0;
    }
}
