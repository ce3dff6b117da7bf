/*
 * Collects items in phases: addMemo appends to the current phase, endPhase files a non-empty
 * phase, and getLatestPhase pops the most recently filed one. endPhase leaves no current phase, so
 * startNewPhase must run before the next addMemo. The two locks are static and shared by every
 * instance.
 */
package com.selvavio.candyfarm.object;

import java.util.ArrayList;
import java.util.List;

public class GameStatusMemo<T> {

	private static final Object GLOCK = new Object();
	private static final Object PLOCK = new Object();
	private ArrayList<ArrayList<T>> mPhaseStatus;
	private ArrayList<T> mCurrentPhase;
	private int mCap;

	public GameStatusMemo() {
		this(4, 4);
	}

	public GameStatusMemo(int phasecap, int statuscap) {
		mPhaseStatus = new ArrayList<ArrayList<T>>(phasecap);
		mCurrentPhase = new ArrayList<T>(statuscap);
		mCap = statuscap;
	}

	public void startNewPhase() {
		if (mCurrentPhase == null) {
			mCurrentPhase = new ArrayList<T>(mCap);
		}
	}

	/**
	 * Empty phases are not stored. A stored list is no longer the current phase, so startNewPhase
	 * makes a new one.
	 */
	public void endPhase() {
		if (mCurrentPhase != null && mCurrentPhase.size() > 0) {
			synchronized (GLOCK) {
				mPhaseStatus.add(mCurrentPhase);
			}
			mCurrentPhase = null;
		}
	}

	public List<T> getLatestPhase() {
		synchronized (GLOCK) {
			int size = mPhaseStatus.size();
			if (size > 0) {
				return mPhaseStatus.remove(size - 1);
			}
			return null;
		}
	}

	public void addMemo(T memo) {
		synchronized (PLOCK) {
			mCurrentPhase.add(memo);
		}
	}

	public int size() {
		return mPhaseStatus.size();
	}

}
