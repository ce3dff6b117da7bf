/*
 * Holds one tutorial's stage, its level links, its names and an ordered list of Level scenes, with
 * a cursor for walking them. addScene appends. reset, hasNext and next step the cursor through the
 * scenes in the order they were added. get reads a scene by position without moving the cursor.
 */
package com.selvavio.candyfarm.datamodel;

import com.selvavio.candyfarm.object.Level;

import java.util.ArrayList;

public class TutorialDao {
    public int stage;
    public int before_level;
    public int next_level;
    public String name;
    public String realName;
    public int mSceneNumber;
    ArrayList<Level> mScene = new ArrayList<Level>();
    private int index = 0;
    public TutorialDao(int stage, int before_level, int next_level, String name, 
                       String realName, int scenenumber) {
        this.stage = stage;
        this.before_level = before_level;
        this.next_level = next_level;
        this.name = name;
        this.mSceneNumber = scenenumber;
        this.realName = realName;
        index = 0;
    }
    public void addScene(Level level) {
        mScene.add(level);
    }
    public void reset() {
        index = 0;
    }
    public boolean hasNext() {
        return index < mScene.size();
    }
    public Level next() {
        // Returns the current scene, then advances; calling past the end throws
        // IndexOutOfBoundsException from the list.
        return mScene.get(index++);
    }
    
    public Level get(int index) {
        return mScene.get(index);
    }
    
    /**
     * Equality looks only at stage, before_level and name, and a null name in this object throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TutorialDao)) {
            return false;
        }
        TutorialDao dao = (TutorialDao)obj;
        if (dao.stage == this.stage &&
            dao.before_level == this.before_level &&
            this.name.equals(dao.name)) {
            return true;
        }
        return false;
    }
}
