/*
 * Holds one level's metadata and its lists of piece descriptions: stations, stops, rocks, rail
 * pieces, painters and splitters, which the add methods fill. getLevel returns the real level
 * number. Only the seven-argument constructor sets it; the other constructors leave it at 0.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.PainterDao;
import com.selvavio.candyfarm.datamodel.RailWayDao;
import com.selvavio.candyfarm.datamodel.RockDao;
import com.selvavio.candyfarm.datamodel.SplitterDao;
import com.selvavio.candyfarm.datamodel.TrainStationDao;
import com.selvavio.candyfarm.datamodel.TrainStopDao;

import java.util.ArrayList;

public class Level {

	ArrayList<TrainStationDao> mStation = new ArrayList<TrainStationDao>();
	ArrayList<TrainStopDao> mStop = new ArrayList<TrainStopDao>();
	ArrayList<RockDao> mRock = new ArrayList<RockDao>();
	ArrayList<RailWayDao> mRailWay = new ArrayList<RailWayDao>();
	ArrayList<PainterDao> mPainter = new ArrayList<PainterDao>();
	ArrayList<SplitterDao> mSplitter = new ArrayList<SplitterDao>();

	public int mStage;
	public int mLevel;

	private int mRealLevel;

	private String mState;
	public String mCityName;
	public int star;
	private int unlockStar;

	public Level() {
		mStation.clear();
		mStop.clear();
		mRock.clear();
	}

	public Level(int stage, int level) {
		mStage = stage;
		mLevel = level;

		mStation.clear();
		mStop.clear();
		mRock.clear();
	}

	public Level(int realLevel, int stage, int level, String state, String cityName, int star, int unlockstar) {
		mRealLevel = realLevel;
		mStage = stage;
		mLevel = level;
		mStation.clear();
		mStop.clear();
		mRock.clear();

		mState = state;
		mCityName = cityName;
		this.star = star;
		this.unlockStar = unlockstar;

	}

	public void addStation(int x, int y, int dir, int[] cs) {
		mStation.add(new TrainStationDao(y, x, dir, cs));
	}

	public void addStop(int x, int y, int[] dir, int[] cs) {
		mStop.add(new TrainStopDao(y, x, dir, cs));
	}

	public void addRock(int x, int y) {
		mRock.add(new RockDao(y, x));
	}

	public void addRailWay(int x, int y, int d1, int d2) {
		mRailWay.add(new RailWayDao(y, x, d1, d2));
	}

	public void addPainter(int x, int y, int directionIn, int directionOut, int color) {
		mPainter.add(new PainterDao(y, x, directionIn, directionOut, color));
	}

	public void addSplitter(int x, int y, int directionIn, int directionOut1, int directionOut2) {
		mSplitter.add(new SplitterDao(y, x, directionIn, directionOut1, directionOut2));
	}

	/**
	 * Derives both outputs from the input: out1 is (in + 1) % 4 and out2 is (in + 3) % 4, so UP
	 * (0) gives LEFT (1) and RIGHT (3). An input outside the four directions adds nothing.
	 */
	public void addSplitter(int x, int y, int intDir) {
		if (intDir == Direction.UP) {
			mSplitter.add(new SplitterDao(y, x, intDir, Direction.LEFT, Direction.RIGHT));
		} else if (intDir == Direction.DOWN) {
			mSplitter.add(new SplitterDao(y, x, intDir, Direction.RIGHT, Direction.LEFT));
		} else if (intDir == Direction.LEFT) {
			mSplitter.add(new SplitterDao(y, x, intDir, Direction.DOWN, Direction.UP));
		} else if (intDir == Direction.RIGHT) {
			mSplitter.add(new SplitterDao(y, x, intDir, Direction.UP, Direction.DOWN));
		}
	}

	public int getLevel() {
		return mRealLevel;
	}

	public void complete() {

	}

}
