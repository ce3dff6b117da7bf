/*
 * Runs a train-routing puzzle on a 7 by 7 board. load fills two parallel arrays, maps holding each
 * cell's type code and background its cell object, from a level and a saved rail string, and
 * simulate advances play in ticks of 100 within a 1000-unit cell cycle kept in mDelta. On the
 * half-way tick stations dispatch trains, stops take trains that reached them, splitters turn one
 * train into two and trains meeting on rails mix colours. On the end tick queued switch changes
 * are applied and trains hop to neighbouring cells through moveTrainOut and realMove, and on the
 * other ticks moveTrainIn slides each train a tenth of a cell along its straight or curved line.
 * Dead trains are dropped at the start of the next tick and leave a Blood mark, and beginSimulate
 * must come before a run, since it sets status to GOOD and saves the rail layout that endSimulate
 * puts back.
 */
package com.selvavio.candyfarm.object;

import android.graphics.Point;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.common.TimeTools;
import com.selvavio.candyfarm.datamodel.PainterDao;
import com.selvavio.candyfarm.datamodel.RailWayDao;
import com.selvavio.candyfarm.datamodel.RockDao;
import com.selvavio.candyfarm.datamodel.SplitterDao;
import com.selvavio.candyfarm.datamodel.TrainStationDao;
import com.selvavio.candyfarm.datamodel.TrainStopDao;
import com.selvavio.candyfarm.object.color.Color;
import com.selvavio.candyfarm.scene.GameScene;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;

public class World {

	public static final int BLANK = 0;
	public static final int TRAINSTATION = 1;
	public static final int TRAINSTOP = 2;
	public static final int ROCK = 3;
	public static final int PAINTER = 4;
	public static final int SPLITTER = 5;

	public static final int WORLD_STATUS_GOOD = 1;
	public static final int WORLD_STATUS_BAD = 2;
	public static final int WORLD_STATUS_SUCCEED = 3;

	public static final int DEFAULT_TRAIN_SPEED = 1000;

	/**
	 * WIDTH bounds the first index of maps and background and HEIGHT the second; validate checks
	 * both.
	 */
	public static final int WIDTH = 7;
	public static final int HEIGHT = 7;
	public static final int MIN_TIME_STEP = 100;
	public static final int mGridSize = 1000;

	/**
	 * These are static, so a value set through any World, including setTimeStep and setTrainSpeed,
	 * is shared by every instance.
	 */
	public static int mTimeStep = 1000;
	public static int mTimeNow = 0;
	public static int mTrainSpeed = 1000;

	/**
	 * Static event flags raised during ticks for the caller to act on; resetSoundFlag clears them,
	 * and simulate(int) clears them only once per call, so flags from all of its ticks add up.
	 */
	public static boolean SOUND_DISPATCH = false;
	public static boolean SOUND_RECEIVE = false;
	public static boolean SOUND_SWITCH_TRACK = false;
	public static boolean SOUND_PAINTER = false;
	public static boolean SOUND_SPLITTER = false;

	/**
	 * background holds the cell object and maps the type code for the same [first][second] index;
	 * load refills both together, and the simulation reads maps to decide which cast it applies to
	 * background.
	 */
	public GameCell background[][] = new GameCell[WIDTH][HEIGHT];
	public int maps[][] = new int[WIDTH][HEIGHT];

	public ArrayList<TrainStation> mStation;//初始站
	public ArrayList<TrainStation> mReDrawStation;//火车站
	public ArrayList<TrainStop> mStop;//终点站
	public ArrayList<TrainStop> mReDrawStop;//重新绘制的终点站
	public ArrayList<Rock> mRock;
	public ArrayList<Blood> mBlood;
	public ArrayList<Splitter> mSplitter;//分裂点
	public ArrayList<Painter> mPainter;
	private static int globalId = 0;
	public Level mLevel = null;
	public ArrayList<Train> mRunningTrains;//正在运行的火车
	/**
	 * Scratch list shared by simulate, the two mix handlers and receiveTrain; each clears it
	 * before filling it, so nothing carries over between them.
	 */
	public ArrayList<Train> mTempRunningTrains;
	/**
	 * Stays 0 until beginSimulate sets GOOD; simulate then moves it to BAD or SUCCEED.
	 */
	public int status = 0;
	/**
	 * Rail layout saved by beginSimulate in the railWayToString format and reapplied by
	 * endSimulate.
	 */
	String railWayStatus = "";

	public World() {
		mStation = new ArrayList<TrainStation>();
		mReDrawStation = new ArrayList<TrainStation>();
		mStop = new ArrayList<TrainStop>();
		mReDrawStop = new ArrayList<TrainStop>();
		mRock = new ArrayList<Rock>();
		mBlood = new ArrayList<Blood>();
		mSplitter = new ArrayList<Splitter>();
		mPainter = new ArrayList<Painter>();
		mRunningTrains = new ArrayList<Train>();
		mTempRunningTrains = new ArrayList<Train>();
		// No scene is given here, so updateAtEnd skips the scene status updates for this world.
		mixAnimationManager = new MixAnimationManager(null);
	}

	/**
	 * BLANK cells are rail cells. Every caller that gets true here casts background to Blank, so
	 * maps must read BLANK only where background holds a Blank.
	 */
	public boolean isBlank(int r, int c) {
		return maps[r][c] == BLANK;
	}

	public static void setTimeStep(int step) {
		mTimeStep = step;
	}

	GameScene mScene;

	public World(GameScene scene) {
		mStation = new ArrayList<TrainStation>();
		mReDrawStation = new ArrayList<TrainStation>();
		mStop = new ArrayList<TrainStop>();
		mReDrawStop = new ArrayList<TrainStop>();
		mRock = new ArrayList<Rock>();
		mBlood = new ArrayList<Blood>();
		mSplitter = new ArrayList<Splitter>();
		mPainter = new ArrayList<Painter>();
		mRunningTrains = new ArrayList<Train>();
		mTempRunningTrains = new ArrayList<Train>();
		mScene = scene;
		oldPoints.clear();
		points.clear();
		mixAnimationManager = new MixAnimationManager(scene);
	}

	public void reset() {
	}

	/**
	 * Rebuilds the board for level index: every cell becomes an empty Blank, then stations, stops,
	 * rocks, painters and splitters are placed, each also kept in its own list, then the level's
	 * rails, then the saved railWay string. A DAO's col is the first array index and its row the
	 * second. railWay must be non-null because restoreRailWayFromString splits it directly.
	 */
	public void load(int index, String railWay) {
		mLevel = GameActivity.mLevelData.getRealLevel(index);
		mReDrawStation.clear();
		mReDrawStop.clear();
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				maps[i][j] = BLANK;
				background[i][j] = new Blank(i, j, this);
			}
		}
		mStation.clear();
		int ts = mLevel.mStation.size();
		for (int i = 0; i < ts; i++) {
			TrainStationDao trainStationDao = mLevel.mStation.get(i);
			maps[trainStationDao.col][trainStationDao.row] = TRAINSTATION;
			background[trainStationDao.col][trainStationDao.row] = TrainStation
					.instance(trainStationDao);
			mStation.add((TrainStation) background[trainStationDao.col][trainStationDao.row]);
			mReDrawStation.add((TrainStation) background[trainStationDao.col][trainStationDao.row]);
		}

		mStop.clear();
		ts = mLevel.mStop.size();
		for (int i = 0; i < ts; i++) {
			TrainStopDao trainStopDao = mLevel.mStop.get(i);
			maps[trainStopDao.col][trainStopDao.row] = TRAINSTOP;
			background[trainStopDao.col][trainStopDao.row] = TrainStop
					.instance(trainStopDao);
			mStop.add((TrainStop) background[trainStopDao.col][trainStopDao.row]);
			mReDrawStop.add((TrainStop) background[trainStopDao.col][trainStopDao.row]);
		}
		mRock.clear();
		ts = mLevel.mRock.size();
		for (int i = 0; i < mLevel.mRock.size(); i++) {
			RockDao rockDao = mLevel.mRock.get(i);
			maps[rockDao.col][rockDao.row] = ROCK;
			background[rockDao.col][rockDao.row] = Rock.instance(rockDao);
			mRock.add((Rock) background[rockDao.col][rockDao.row]);
		}

		mPainter.clear();
		ts = mLevel.mPainter.size();
		for (int i = 0; i < ts; i++) {
			PainterDao painterDao = mLevel.mPainter.get(i);
			maps[painterDao.col][painterDao.row] = PAINTER;
			background[painterDao.col][painterDao.row] = Painter
					.instance(painterDao);
			mPainter.add((Painter) background[painterDao.col][painterDao.row]);
		}

		mSplitter.clear();
		ts = mLevel.mSplitter.size();
		for (int i = 0; i < mLevel.mSplitter.size(); i++) {
			SplitterDao splitterDao = mLevel.mSplitter.get(i);
			maps[splitterDao.col][splitterDao.row] = SPLITTER;
			background[splitterDao.col][splitterDao.row] = Splitter
					.instance(splitterDao);
			mSplitter
					.add((Splitter) background[splitterDao.col][splitterDao.row]);
		}
		// A rail on a cell that held another object turns it into a rail cell. maps is set back to
		// BLANK because reload, endSimulate and railWayToString cast every BLANK cell to Blank.
		for (int i = 0; i < mLevel.mRailWay.size(); i++) {
			RailWayDao railWayDao = mLevel.mRailWay.get(i);
			maps[railWayDao.col][railWayDao.row] = BLANK;
			if (background[railWayDao.col][railWayDao.row] != null
					&& background[railWayDao.col][railWayDao.row] instanceof Blank) {
				Blank b = (Blank) background[railWayDao.col][railWayDao.row];
				b.addLine(railWayDao.direction1, railWayDao.direction2);
			} else {
				background[railWayDao.col][railWayDao.row] = Blank.instance(
						railWayDao, this);
			}
		}
		// restoreRailWayFromString calls clear on every BLANK cell, including those that just
		// received level rails, before applying railWay.
		restoreRailWayFromString(railWay);
		mBlood.clear();
		mRunningTrains.clear();
		mTempRunningTrains.clear();
		mixAnimationManager.clear();
		// Starting at 400 makes the first tick cross 500, so updateTime flags it as the middle and
		// stations dispatch at once: 400 + 100 = 500 >= 500 while 400 < 500.
		mDelta = 400;
	}

	/**
	 * Same board build as load(int, String) but from the given level, without setting mLevel and
	 * without a saved rail string.
	 */
	public void load(Level level) {
		mReDrawStation.clear();
		mReDrawStop.clear();
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				maps[i][j] = BLANK;
				background[i][j] = new Blank(i, j, this);
			}
		}
		mStation.clear();
		int ts = level.mStation.size();
		for (int i = 0; i < ts; i++) {
			TrainStationDao trainStationDao = level.mStation.get(i);
			maps[trainStationDao.col][trainStationDao.row] = TRAINSTATION;
			background[trainStationDao.col][trainStationDao.row] = TrainStation
					.instance(trainStationDao);
			mStation.add((TrainStation) background[trainStationDao.col][trainStationDao.row]);
			mReDrawStation.add((TrainStation) background[trainStationDao.col][trainStationDao.row]);
		}

		mStop.clear();
		ts = level.mStop.size();
		for (int i = 0; i < ts; i++) {
			TrainStopDao trainStopDao = level.mStop.get(i);
			maps[trainStopDao.col][trainStopDao.row] = TRAINSTOP;
			background[trainStopDao.col][trainStopDao.row] = TrainStop
					.instance(trainStopDao);
			mStop.add((TrainStop) background[trainStopDao.col][trainStopDao.row]);
			mReDrawStop.add((TrainStop) background[trainStopDao.col][trainStopDao.row]);
		}
		mRock.clear();
		ts = level.mRock.size();
		for (int i = 0; i < level.mRock.size(); i++) {
			RockDao rockDao = level.mRock.get(i);
			maps[rockDao.col][rockDao.row] = ROCK;
			background[rockDao.col][rockDao.row] = Rock.instance(rockDao);
			mRock.add((Rock) background[rockDao.col][rockDao.row]);
		}

		mPainter.clear();
		ts = level.mPainter.size();
		for (int i = 0; i < ts; i++) {
			PainterDao painterDao = level.mPainter.get(i);
			maps[painterDao.col][painterDao.row] = PAINTER;
			background[painterDao.col][painterDao.row] = Painter
					.instance(painterDao);
			mPainter.add((Painter) background[painterDao.col][painterDao.row]);
		}

		mSplitter.clear();
		ts = level.mSplitter.size();
		for (int i = 0; i < level.mSplitter.size(); i++) {
			SplitterDao splitterDao = level.mSplitter.get(i);
			maps[splitterDao.col][splitterDao.row] = SPLITTER;
			background[splitterDao.col][splitterDao.row] = Splitter
					.instance(splitterDao);
			mSplitter
					.add((Splitter) background[splitterDao.col][splitterDao.row]);
		}
		for (int i = 0; i < level.mRailWay.size(); i++) {
			RailWayDao railWayDao = level.mRailWay.get(i);
			maps[railWayDao.col][railWayDao.row] = BLANK;
			if (background[railWayDao.col][railWayDao.row] != null
					&& background[railWayDao.col][railWayDao.row] instanceof Blank) {
				Blank b = (Blank) background[railWayDao.col][railWayDao.row];
				b.addLine(railWayDao.direction1, railWayDao.direction2);
			} else {
				background[railWayDao.col][railWayDao.row] = Blank.instance(
						railWayDao, this);
			}
		}
		mBlood.clear();
		mRunningTrains.clear();
		mTempRunningTrains.clear();
		mixAnimationManager.clear();
		mDelta = 400;
	}

	/**
	 * Prepares a loaded board for another run without rebuilding it: stations, stops and rail
	 * cells reload, running trains, blood and queued switch cells are dropped, and mDelta returns
	 * to 400 so the first tick dispatches again.
	 */
	public void reload() {
		int ts = mStation.size();
		for (int i = 0; i < ts; i++) {
			mStation.get(i).reload();
		}
		ts = mStop.size();
		for (int i = 0; i < ts; i++) {
			mStop.get(i).reload();
		}
		mBlood.clear();
		mRunningTrains.clear();
		mTempRunningTrains.clear();
		oldPoints.clear();
		points.clear();
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				if (isBlank(i, j)) {
					((Blank) background[i][j]).reload();
				}
			}
		}
		mixAnimationManager.reload();
		mDelta = 400;
	}

	public void setTrainSpeed(int speed) {
		mTrainSpeed = speed;
	}

	/**
	 * One tick; reports true whatever simulate returned, so callers must read status to see the
	 * run end.
	 */
	public boolean nextStep() {
		simulate();
		return true;
	}

	public void resetSoundFlag() {
		SOUND_DISPATCH = false;
		SOUND_RECEIVE = false;
		SOUND_SWITCH_TRACK = false;
		SOUND_PAINTER = false;
		SOUND_SPLITTER = false;
	}

	/**
	 * simulate turns a finished run into SUCCEED only from GOOD, so without this call status stays
	 * 0 and the run ends BAD.
	 */
	public void beginSimulate() {
		status = WORLD_STATUS_GOOD;
		railWayStatus = railWayToString();
	}

	/**
	 * Calls restore on every rail cell, then reapplies the layout saved by beginSimulate and sets
	 * status back to GOOD.
	 */
	public void endSimulate() {
		status = WORLD_STATUS_GOOD;
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				if (isBlank(i, j)) {
					((Blank) background[i][j]).restore();
				}
			}
		}
		restoreRailWayFromString(railWayStatus);
	}

	/**
	 * Runs time_step ticks and returns false only if the first one ends the run; later ticks'
	 * results are not returned, so read status afterwards. A time_step of 1 or less still runs one
	 * tick.
	 */
	public boolean simulate(int time_step) {
		resetSoundFlag();
		if (simulate()) {
			for (int i = 1; i < time_step; i++) {
				simulate();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Advances one tick. Returns false once the run is over, with status set to SUCCEED or BAD.
	 */
	public boolean simulate() {
		// flag_no_train ends true when no station has a train left and none is running;
		// stop_outside ends true when no stop reports a free port.
		boolean flag_no_train = true;
		boolean stop_outside = true;
		for (int i = 0; i < mStation.size(); i++) {
			TrainStation station = mStation.get(i);
			if (station.hasAvailableTrain()) {
				flag_no_train = false;
			}
		}
		if (mRunningTrains.size() > 0) {
			flag_no_train = false;
		}
		for (int i = 0; i < mStop.size(); i++) {
			TrainStop stop = mStop.get(i);
			if (stop.hasAvailablePort()) {
				stop_outside = false;
			}
		}
		// The run ends when no station has a train left and none is running. It succeeds only if
		// no stop has a free port and nothing has set BAD. Once BAD, a run can never become
		// SUCCEED.
		if (flag_no_train) {
			if (stop_outside && status == WORLD_STATUS_GOOD) {
				status = WORLD_STATUS_SUCCEED;
				return false;
			} else {
				// A repeated call after SUCCEED keeps SUCCEED, since only GOOD can be replaced by
				// SUCCEED and BAD is written only over other values.
				if (status != WORLD_STATUS_SUCCEED) {
					status = WORLD_STATUS_BAD;
				}
				return false;
			}
		}
		// Trains marked dead on an earlier tick by realMove, moveTrainOut or receiveTrain are
		// dropped here, leaving Blood on the cell they were entering, and the run becomes BAD; the
		// list is rebuilt from the survivors rather than edited while iterated.
		int ts = mRunningTrains.size();
		mTempRunningTrains.clear();
		for (int i = 0; i < ts; i++) {
			Train train = mRunningTrains.get(i);
			if (train.isTrainDead()) {
				mBlood.add(new Blood(train.targetR, train.targetC));
				status = WORLD_STATUS_BAD;
			} else {
				mTempRunningTrains.add(train);
			}
		}
		mRunningTrains.clear();
		for (int i = 0; i < mTempRunningTrains.size(); i++) {
			mRunningTrains.add(mTempRunningTrains.get(i));
		}
		handlerMixAtEnd();
		// Every tick advances the cell cycle by 100 of 1000, so a full cycle takes ten ticks.
		updateTime(100);
		if (mIsStart) {
			updateAtStart();
		}

		// Each train's source becomes the cell and in-cell point it reached last tick, so the
		// phase handlers below work from its current position.
		ts = mRunningTrains.size();
		for (int i = 0; i < ts; i++) {
			Train train = mRunningTrains.get(i);
			train.sourceC = train.targetC;
			train.sourceR = train.targetR;
			train.addPosition(train.targetC, train.targetR);
			train.sourceGridX = train.targetGridX;
			train.sourceGridY = train.targetGridY;
		}
		// With a step of 100, middle and end never fall on the same tick: middle needs mDelta from
		// 400 to 499 before the step and end needs 900 or more. End ticks skip moveTrainIn because
		// the trains hop cells instead.
		if (mIsMiddle) {
			updateAtMiddle();
		}
		if (mIsEnd) {
			updateAtEnd();
		} else {

			int trainSize = mRunningTrains.size();
			for (int i = 0; i < trainSize; i++) {
				Train train = mRunningTrains.get(i);
				moveTrainIn(train);
			}
		}
		return true;
	}

	/**
	 * Position within the current cell cycle, 0 to 999, kept by updateTime as a remainder of 1000.
	 */
	int mDelta = 0;
	boolean mIsStart = false;
	boolean mIsMiddle = false;
	boolean mIsEnd = false;

	/**
	 * Sets the phase flags from mDelta before adding d. With d = 100: mDelta 0 flags start and
	 * becomes 100, 400 flags middle and becomes 500, and 900 flags end and becomes 1000 % 1000 =
	 * 0. A larger d can flag two phases at once, as mDelta 400 with d = 600 flags both middle and
	 * end.
	 */
	public void updateTime(int d) {
		mIsStart = false;
		mIsMiddle = false;
		mIsEnd = false;
		if (mDelta + d >= 1000) {
			mIsEnd = true;
		}
		if (mDelta + d >= 500 && mDelta < 500) {
			mIsMiddle = true;
		}
		if (mDelta == 0) {
			mIsStart = true;
		}
		mDelta += d;
		mDelta = mDelta % 1000;
	}

	public void updateAtStart() {

	}

	/**
	 * realMove and moveTrainOut return TRAIN_STATUS_RUN or TRAIN_STATUS_DIED.
	 */
	public final int TRAIN_STATUS_RUN = 1;
	public final int TRAIN_STATUS_REMOVE = 2;
	public final int TRAIN_STATUS_DIED = 3;

	/**
	 * Buffers for updateAtMiddle: copies made by splitters and the trains they replace, applied
	 * after the scan of mRunningTrains.
	 */
	ArrayList<Train> mTempTrains = new ArrayList<Train>();
	ArrayList<Train> mRemoveTrains = new ArrayList<Train>();

	// row and column offsets, indexed by direction
	int[] dx = { 0, -1, 0, 1, };
	int[] dy = { -1, 0, 1, 0 };

	/**
	 * Radii, in cell units, of the quarter-circle arcs realMoveTrain uses for curves; 0.5 makes
	 * each arc run from one edge midpoint to the next.
	 */
	float R1 = 0.5f;
	float R2 = 0.5f;
	/**
	 * Indices into mRunningTrains of trains accepted by a stop, filled by receiveTrain.
	 */
	public HashSet<Integer> receiverTrain = new HashSet<Integer>();

	/**
	 * Order matters: stations dispatch first, then stops take trains that reached them, so those
	 * are gone before splitting and mixing. Each train on a splitter cell is replaced by two
	 * copies leaving through directionOut1 and directionOut2, and removals and additions wait
	 * until the scan is over.
	 */
	public void updateAtMiddle() {
		dispatchTrain();
		receiveTrain();
		mTempTrains.clear();
		mRemoveTrains.clear();
		for (int i = 0; i < mRunningTrains.size(); i++) {
			Train train = mRunningTrains.get(i);
			int r = train.sourceR;
			int c = train.sourceC;
			if (background[r][c] instanceof Splitter) {
				Splitter splitter = (Splitter) background[r][c];
				Train train1 = train.copy();
				Train train2 = train.copy();
				mRemoveTrains.add(train);
				// getSplitColor1 and getSplitColor2 take no train colour, so they are read right
				// after Color.split is given this train's colour.
				Color.split(train.mColor);
				train1.mColor = Color.getSplitColor1();
				train2.mColor = Color.getSplitColor2();
				train1.dir = splitter.directionOut1;
				// mDelta is 500 here because updateTime already ran, so each copy starts at the
				// cell centre 0.5 by 0.5 and these lines put its target 0.1 further out; for
				// direction 0 the target Y is 0.4. moveTrainIn then adds another 0.1 on this same
				// tick.
				if (train1.dir == 0) {
					train1.sourceGridX = 0.5f;
					train1.sourceGridY = mDelta / 1000f;
				} else if (train1.dir == 2) {
					train1.sourceGridX = 0.5f;
					train1.sourceGridY = 1 - mDelta / 1000f;
				} else if (train1.dir == 1) {
					train1.sourceGridX = mDelta / 1000f;
					train1.sourceGridY = 0.5f;
				} else if (train1.dir == 3) {
					train1.sourceGridX = 1 - mDelta / 1000f;
					train1.sourceGridY = 0.5f;
				}
				train1.targetGridX = train1.sourceGridX;
				train1.targetGridY = train1.sourceGridY;
				train1.targetGridX += dx[train1.dir] * 0.1f;
				train1.targetGridY += dy[train1.dir] * 0.1f;
				mTempTrains.add(train1);
				train2.dir = splitter.directionOut2;
				if (train2.dir == 0) {
					train2.sourceGridX = 0.5f;
					train2.sourceGridY = mDelta / 1000f;
				} else if (train2.dir == 2) {
					train2.sourceGridX = 0.5f;
					train2.sourceGridY = 1 - mDelta / 1000f;
				} else if (train2.dir == 1) {
					train2.sourceGridX = mDelta / 1000f;
					train2.sourceGridY = 0.5f;
				} else if (train2.dir == 3) {
					train2.sourceGridX = 1 - mDelta / 1000f;
					train2.sourceGridY = 0.5f;
				}
				train2.targetGridX = train2.sourceGridX;
				train2.targetGridY = train2.sourceGridY;
				train2.targetGridX += dx[train2.dir] * 0.1f;
				train2.targetGridY += dy[train2.dir] * 0.1f;
				mTempTrains.add(train2);
				SOUND_SPLITTER = true;
				splitter.doAnimation = true;
			}
		}
		for (int i = 0; i < mRemoveTrains.size(); i++) {
			removeRunningTrain(mRemoveTrains.get(i));
		}
		for (int i = 0; i < mTempTrains.size(); i++) {
			mRunningTrains.add(mTempTrains.get(i));
		}
		mTempTrains.clear();
		handlerMixAtMiddle();
	}

	/**
	 * Checks each pair of running trains once. When both report the same current point, stand on a
	 * Blank and that Blank's isInteract accepts them, both take the mixed colour and an animation
	 * is queued at that point. A pair moving in the same direction merges: train2 is queued and
	 * removed only after both loops, so the cached size and indices stay valid while comparing.
	 * Trains on splitter, painter or other non-Blank cells never mix here.
	 */
	public void handlerMixAtMiddle() {
		int ts = mRunningTrains.size();
		mTempRunningTrains.clear();
		for (int i1 = 0; i1 < ts; i1++) {
			for (int j1 = i1 + 1; j1 < ts; j1++) {
				Train train1 = mRunningTrains.get(i1);
				Train train2 = mRunningTrains.get(j1);
				if (train1.getNowPoint().equals(train2.getNowPoint())) {
					if (background[train1.sourceR][train1.sourceC] instanceof Blank) {
						Blank b1 = (Blank) background[train1.sourceR][train1.sourceC];
						if (b1.isInteract(train1, train2)) {
							int newColor = Color.mix(train1.mColor,
									train2.mColor);
							train1.setColor(newColor);
							train2.setColor(newColor);
							mixAnimationManager.push(train1.getNowPoint().x,
									train1.getNowPoint().y, newColor);
							if (train1.dir == train2.dir) {
								mTempRunningTrains.add(train2);
							}
						}
					}

				}
			}
		}
		for (int i = 0; i < mTempRunningTrains.size(); i++) {
			removeRunningTrain(mTempRunningTrains.get(i));
		}
		mTempRunningTrains.clear();
	}

	/**
	 * Finds pairs that swapped places between two neighbouring cells, each train's current point
	 * being the other's last point, and gives both the mixed colour with an animation spanning the
	 * two cells, unless either cell holds a painter. A point's y is used as the first maps index
	 * and x as the second.
	 */
	public void handlerMixAtEnd() {
		int ts = mRunningTrains.size();
		mTempRunningTrains.clear();
		for (int i1 = 0; i1 < ts; i1++) {
			for (int j1 = i1 + 1; j1 < ts; j1++) {
				Train train1 = mRunningTrains.get(i1);
				Train train2 = mRunningTrains.get(j1);
				if (train1.getNowPoint().equals(train2.getLastPoint())
						&& train1.getLastPoint().equals(train2.getNowPoint())) {
					if (maps[train1.getNowPoint().y][train1
							.getNowPoint().x] != PAINTER
							&& maps[train1.getLastPoint().y][train1
									.getLastPoint().x] != PAINTER) {
						int newColor = Color.mix(train1.mColor, train2.mColor);
						train1.setColor(newColor);
						train2.setColor(newColor);
						mixAnimationManager.push(train1.getLastPoint().x,
								train1.getLastPoint().y, train1.getNowPoint().x,
								train1.getNowPoint().y, newColor);
					}

				}
			}
		}
		for (int i = 0; i < mTempRunningTrains.size(); i++) {
			removeRunningTrain(mTempRunningTrains.get(i));
		}
		mTempRunningTrains.clear();
	}

	/**
	 * points gathers the rail cells whose swapActivateWay reported true on an end tick; they are
	 * copied to oldPoints and switched on the next end tick, before trains hop.
	 */
	ArrayList<Point> oldPoints = new ArrayList<Point>();
	ArrayList<Point> points = new ArrayList<Point>();
	public MixAnimationManager mixAnimationManager;

	/**
	 * First applies the switches queued on the previous end tick and resets those cells' flags,
	 * then hops every train to its next cell, then queues the cells to switch next time. Because
	 * switching comes first, each hop sees the rails after swapWay.
	 */
	public void updateAtEnd() {
		int t = oldPoints.size();
		for (int i = 0; i < t; i++) {
			// The cast relies on oldPoints holding only cells that getSwapRailWay found with a
			// BLANK code.
			Blank b = (Blank) background[oldPoints.get(i).x][oldPoints
					.get(i).y];
			if (b.swapWay()) {
				SOUND_SWITCH_TRACK = true;
			}
			// False only when mScene is null, as with the no-argument constructor.
			if (mScene instanceof GameScene) {
				mScene.mStatus[oldPoints.get(i).x][oldPoints.get(i).y] = GameScene.STATUS_NEW;
			}
			b.resetFlag();
		}

		int trainSize = mRunningTrains.size();
		for (int i = 0; i < trainSize; i++) {
			Train train = mRunningTrains.get(i);
			moveTrainOut(train);
		}
		oldPoints.clear();
		points.clear();
		getSwapRailWay();
		for (int i = 0; i < points.size(); i++) {
			oldPoints.add(points.get(i));
		}

	}

	/**
	 * A station with a train left creates a running train only if the first cell in its direction
	 * is on the board. The station's dispatchTrain is called either way.
	 */
	public void dispatchTrain() {
		int ts = mStation.size();
		for (int i = 0; i < ts; i++) {
			TrainStation station1 = mStation.get(i);
			if (station1.hasAvailableTrain()) {
				if (validate(station1.row + dx[station1.mDirection
						.intValue()], station1.col
						+ dy[station1.mDirection.intValue()])) {
					Train train = new Train(getGlobalID(), station1.row,
							station1.col, station1.getFirstAvailableTrain(),
							station1.mDirection.intValue());
					train.addPosition(station1.col, station1.row);
					// Every new train starts at the station centre and only the heading differs:
					// direction 0 faces 0°, 1 faces 270°, 2 faces 180° and 3 faces 90°, the same
					// headings realMove gives on entry.
					if (train.dir == 2) {
						train.sourceGridX = 0.5f;
						train.sourceGridY = 0.5f;
						train.targetGridX = train.sourceGridX;
						train.targetGridY = train.sourceGridY;
						train.trainAngle = 180f;
					} else if (train.dir == 0) {
						train.sourceGridX = 0.5f;
						train.sourceGridY = 0.5f;
						train.targetGridX = train.sourceGridX;
						train.targetGridY = train.sourceGridY;
						train.trainAngle = 0f;
					} else if (train.dir == 1) {
						train.sourceGridX = 0.5f;
						train.sourceGridY = 0.5f;
						train.targetGridX = train.sourceGridX;
						train.targetGridY = train.sourceGridY;
						train.trainAngle = 270f;
					} else if (train.dir == 3) {
						train.sourceGridX = 0.5f;
						train.sourceGridY = 0.5f;
						train.targetGridX = train.sourceGridX;
						train.targetGridY = train.sourceGridY;
						train.trainAngle = 90f;
					}
					SOUND_DISPATCH = true;
					mRunningTrains.add(train);
				}
				mStation.get(i).dispatchTrain();
			}
		}
	}

	/**
	 * True when r is 0 to WIDTH − 1 and c is 0 to HEIGHT − 1.
	 */
	public boolean validate(int r, int c) {
		return r >= 0 && r < WIDTH && c >= 0 && c < HEIGHT;
	}

	/**
	 * Sets the train's in-cell target for the current mDelta. A straight line adds a tenth of a
	 * cell in direction d; a curve puts the train on a quarter circle of radius 0.5 centred on the
	 * corner between its two sides, at angle mDelta / 1000 × π/2, with the heading along the arc.
	 * The curve branches cover side pairs 0-3, 0-1, 1-2 and 2-3 with d1 first. For sides 0 and 3
	 * with d = 3 and mDelta 500: angle π/4, X = 1 − 0.5 × 0.707 ≈ 0.65, Y ≈ 0.35, heading 135°.
	 */
	public void realMoveTrain(int d, Line line, Train train) {
		if (line.lineType() == Line.STRAIGHT) {
			train.targetGridX += dx[d] * 0.1f;
			train.targetGridY += dy[d] * 0.1f;
		} else if (line.d1 == 0 && line.d2 == 3) {
			if (d == 3) {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = 1 - R2 * (float) Math.cos(angle);
				train.targetGridY = R2 * (float) Math.sin(angle);
				train.trainAngle = (float) (Math.toDegrees(Math.PI - angle));
			} else {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = 1 - R2 * (float) Math.sin(angle);
				train.targetGridY = R2 * (float) Math.cos(angle);
				train.trainAngle = (float) (Math.toDegrees(Math.PI / 2 + angle));
			}
		} else if (line.d1 == 0 && line.d2 == 1) {
			if (d == 0) {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = R1 * (float) Math.sin(angle);
				train.targetGridY = R1 * (float) Math.cos(angle);
				train.trainAngle = (float) (Math.toDegrees(Math.PI / 2 - angle));
			} else {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = R1 * (float) Math.cos(angle);
				train.targetGridY = R1 * (float) Math.sin(angle);
				train.trainAngle = (float) (Math.toDegrees(angle));
			}
		} else if (line.d1 == 1 && line.d2 == 2) {
			// Sides 1 and 2 share the corner X = 0, Y = 1; with d = 2 the train runs from (0, 0.5)
			// at angle 0 to (0.5, 1) at π/2.
			if (d == 2) {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = R1 * (float) Math.sin(angle);
				train.targetGridY = 1 - R1 * (float) Math.cos(angle);
				train.trainAngle = (float) (Math.toDegrees(Math.PI / 2 + angle));
			} else {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = R2 * (float) Math.cos(angle);
				train.targetGridY = 1 - R2 * (float) Math.sin(angle);
				train.trainAngle = (float) (Math.toDegrees(Math.PI - angle));
			}
		} else if (line.d1 == 2 && line.d2 == 3) {
			if (d == 3) {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = 1 - R2 * (float) Math.cos(angle);
				train.targetGridY = 1 - R2 * (float) Math.sin(angle);
				train.trainAngle = (float) (Math.toDegrees(angle));
			} else {
				float angle = (float) (mDelta / 1000f * Math.PI / 2);
				train.targetGridX = 1 - R2 * (float) Math.sin(angle);
				train.targetGridY = 1 - R2 * (float) Math.cos(angle);
				train.trainAngle = (float) (Math.toDegrees(3 * Math.PI / 2 - angle));
			}
		}
	}

	/**
	 * Moves the in-cell target one step on a non-end tick. On a Blank the train follows the line
	 * picked by its lineNumber, and a Blank with no lines leaves it in place. On a splitter it
	 * runs straight without updating its source point, on a painter it follows the painter's line
	 * if there is one, and on any other cell the source catches up to the target before a straight
	 * step.
	 */
	public void moveTrainIn(Train train) {
		int r1 = train.sourceR;
		int c1 = train.sourceC;
		int d = train.dir;
		// 如果火车是在路段上，根据曲线方程获取坐标
		if (background[r1][c1] instanceof Blank) {
			Blank b = (Blank) background[r1][c1];
			if (b.mLines.size() == 0) {
				return;
			}
			Line line = b.mLines.get(train.lineNumber);
			realMoveTrain(d, line, train);
		} else if (background[r1][c1] instanceof Splitter) {
			train.targetGridX += dx[d] * 0.1f;
			train.targetGridY += dy[d] * 0.1f;
		} else if (background[r1][c1] instanceof Painter) {
			Painter painter = (Painter) background[r1][c1];
			if (painter.mLine != null) {
				Line line = painter.mLine;
				realMoveTrain(d, line, train);
			}
		} else { // 设置为线段，直接就挪过去了
			train.sourceGridX = train.targetGridX;
			train.sourceGridY = train.targetGridY;
			train.targetGridX += dx[d] * 0.1f;
			train.targetGridY += dy[d] * 0.1f;
		}
	}

	/**
	 * Enters cell (r, c). Returns TRAIN_STATUS_RUN when the train may enter and TRAIN_STATUS_DIED
	 * when it dies there; a dying train still gets this cell as its target, so the blood lands on
	 * it.
	 */
	public int realMove(int r, int c, Train train) {
		int result;
		// The old target becomes the source before the new cell is checked, and the train is added
		// to the cell even when it will die there.
		train.sourceGridX = train.targetGridX;
		train.sourceGridY = train.targetGridY;
		background[r][c].addTrain(train);
		if (maps[r][c] == BLANK) {
			int oldD = train.dir;
			if (((Blank) background[r][c]).legal(train)) {
				result = TRAIN_STATUS_RUN;
				train.targetR = r;
				train.targetC = c;
				// The entry point is the midpoint of the edge the train comes in by, chosen from
				// the direction read before legal is called: moving in direction 0 it enters at Y
				// = 1, in 2 at Y = 0, in 1 at X = 1 and in 3 at X = 0.
				if (oldD == 0) {
					train.targetGridX = 0.5f;
					train.targetGridY = 1f;
					train.trainAngle = 0f;
				} else if (oldD == 2) {
					train.targetGridX = 0.5f;
					train.targetGridY = 0f;
					train.trainAngle = 180f;
				} else if (oldD == 1) {
					train.targetGridX = 1f;
					train.targetGridY = 0.5f;
					train.trainAngle = 270f;
				} else if (oldD == 3) {
					train.targetGridX = 0f;
					train.targetGridY = 0.5f;
					train.trainAngle = 90f;
				}
			} else {
				result = TRAIN_STATUS_DIED;
				train.targetR = r;
				train.targetC = c;
				train.setTrainDead();
			}
		} else if (maps[r][c] == TRAINSTOP) {
			int oldD = train.dir;
			if (((TrainStop) background[r][c]).legal(train)) {
				result = TRAIN_STATUS_RUN;
				train.targetR = r;
				train.targetC = c;
				if (oldD == 0) {
					train.targetGridX = 0.5f;
					train.targetGridY = 1f;
					train.trainAngle = 0f;
				} else if (oldD == 2) {
					train.targetGridX = 0.5f;
					train.targetGridY = 0f;
					train.trainAngle = 180f;
				} else if (oldD == 1) {
					train.targetGridX = 1f;
					train.targetGridY = 0.5f;
					train.trainAngle = 270f;
				} else if (oldD == 3) {
					train.targetGridX = 0f;
					train.targetGridY = 0.5f;
					train.trainAngle = 90f;
				}
			} else {
				result = TRAIN_STATUS_DIED;
				train.targetR = r;
				train.targetC = c;
				train.setTrainDead();
			}
		} else if (maps[r][c] == ROCK) {
			int oldD = train.dir;
			train.targetR = r;
			train.targetC = c;
			if (oldD == 0) {
				train.targetGridX = 0.5f;
				train.targetGridY = 1f;
				train.trainAngle = 0f;
			} else if (oldD == 2) {
				train.targetGridX = 0.5f;
				train.targetGridY = 0f;
				train.trainAngle = 180f;
			} else if (oldD == 1) {
				train.targetGridX = 1f;
				train.targetGridY = 0.5f;
				train.trainAngle = 270f;
			} else if (oldD == 3) {
				train.targetGridX = 0f;
				train.targetGridY = 0.5f;
				train.trainAngle = 90f;
			}
			train.setTrainDead();
			result = TRAIN_STATUS_DIED;
		} else if (maps[r][c] == TRAINSTATION) {
			int oldD = train.dir;
			train.targetR = r;
			train.targetC = c;
			if (oldD == 0) {
				train.targetGridX = 0.5f;
				train.targetGridY = 1f;
				train.trainAngle = 0f;
			} else if (oldD == 2) {
				train.targetGridX = 0.5f;
				train.targetGridY = 0f;
				train.trainAngle = 180f;
			} else if (oldD == 1) {
				train.targetGridX = 1f;
				train.targetGridY = 0.5f;
				train.trainAngle = 270f;
			} else if (oldD == 3) {
				train.targetGridX = 0f;
				train.targetGridY = 0.5f;
				train.trainAngle = 90f;
			}
			train.setTrainDead();
			result = TRAIN_STATUS_DIED;
		} else if (maps[r][c] == PAINTER) {
			int oldD = train.dir;
			if (((Painter) background[r][c]).legal(train)) {
				result = TRAIN_STATUS_RUN;
				train.targetR = r;
				train.targetC = c;
				if (oldD == 0) {
					train.targetGridX = 0.5f;
					train.targetGridY = 1f;
					train.trainAngle = 0f;
				} else if (oldD == 2) {
					train.targetGridX = 0.5f;
					train.targetGridY = 0f;
					train.trainAngle = 180f;
				} else if (oldD == 1) {
					train.targetGridX = 1f;
					train.targetGridY = 0.5f;
					train.trainAngle = 270f;
				} else if (oldD == 3) {
					train.targetGridX = 0f;
					train.targetGridY = 0.5f;
					train.trainAngle = 90f;
				}
			} else {
				result = TRAIN_STATUS_DIED;
				train.targetR = r;
				train.targetC = c;
				train.setTrainDead();
			}
		} else if (maps[r][c] == SPLITTER) {
			train.targetR = r;
			train.targetC = c;
			Splitter splitter = (Splitter) background[r][c];
			// Accepted only when the train's direction differs from directionIn by exactly 2;
			// directionIn 1 accepts a train moving in direction 3 and kills one moving in 0, 1 or
			// 2.
			if (Math.abs(train.dir - splitter.directionIn) == 2) {
				if (train.dir == 0) {
					train.targetGridX = 0.5f;
					train.targetGridY = 1f;
					train.trainAngle = 0f;
				} else if (train.dir == 2) {
					train.targetGridX = 0.5f;
					train.targetGridY = 0f;
					train.trainAngle = 180f;
				} else if (train.dir == 1) {
					train.targetGridX = 1f;
					train.targetGridY = 0.5f;
					train.trainAngle = 270f;
				} else if (train.dir == 3) {
					train.targetGridX = 0f;
					train.targetGridY = 0.5f;
					train.trainAngle = 90f;
				}
				result = TRAIN_STATUS_RUN;
			} else {
				train.targetR = r;
				train.targetC = c;
				train.setTrainDead();
				result = TRAIN_STATUS_DIED;
			}
		} else {
			// A type code outside the six known ones returns DIED without changing the train's
			// target or marking it dead.
			return TRAIN_STATUS_DIED;
		}
		return result;
	}

	/**
	 * Hops a train from its source cell to the neighbour in its direction. Leaving the board kills
	 * it. Trains on any other cell type get TRAIN_STATUS_DIED and are left as they are.
	 */
	public int moveTrainOut(Train train) {
		int r1 = train.sourceR;
		int c1 = train.sourceC;
		int result;
		if (maps[r1][c1] == BLANK || maps[r1][c1] == TRAINSTATION
				|| maps[r1][c1] == SPLITTER) {
			background[r1][c1].removeTrain(train);
			int d = train.dir;
			// Neighbour per direction: 0 gives (r, c − 1), 1 gives (r − 1, c), 2 gives (r, c + 1)
			// and 3 gives (r + 1, c).
			int r = r1 + dx[d];
			int c = c1 + dy[d];
			if (!validate(r, c)) {
				train.setTrainDead();
				return TRAIN_STATUS_DIED;
			}
			result = realMove(r, c, train);
		} else if (maps[r1][c1] == PAINTER) {
			Painter painter = (Painter) background[r1][c1];
			int d = train.dir;
			int r = r1 + dx[d];
			int c = c1 + dy[d];
			// The colour is set before the bounds check, so a train leaving the board from a
			// painter dies in the painter's colour.
			train.setColor(painter.color);
			SOUND_PAINTER = true;
			painter.doAnimation = true;
			if (!validate(r, c)) {
				train.setTrainDead();
				return TRAIN_STATUS_DIED;
			}
			result = realMove(r, c, train);
		} else {
			result = TRAIN_STATUS_DIED;
		}
		return result;
	}

	/**
	 * Removes only the first element equal to train and reports whether one was found; a train
	 * queued twice is removed once and the second call returns false.
	 */
	private boolean removeRunningTrain(Train train) {
		int tsize = mRunningTrains.size();
		for (int i = 0; i < tsize; i++) {
			if (mRunningTrains.get(i).equals(train)) {
				mRunningTrains.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches each stop against trains whose target cell is that stop. When the stop accepts, the
	 * train's index is recorded and the stop animates; a refused train is marked dead, so the next
	 * tick removes it and marks the run BAD. Accepted trains are then dropped by rebuilding the
	 * list from the unrecorded indices, which are positions in mRunningTrains as it stood before
	 * the rebuild.
	 */
	public void receiveTrain() {
		int size = mStop.size();
		int tsize = mRunningTrains.size();
		receiverTrain.clear();
		for (int i = 0; i < size; i++) {
			TrainStop trainStop = mStop.get(i);
			for (int j = 0; j < tsize; j++) {
				Train train = mRunningTrains.get(j);
				if (trainStop.col == train.targetC
						&& trainStop.row == train.targetR) {
					if (trainStop.receiveTrain(train)) {
						receiverTrain.add(j);
						trainStop.doAnimation = true;
						SOUND_RECEIVE = true;
					} else {
						train.setTrainDead();
					}
				}
			}
		}
		mTempRunningTrains.clear();
		for (int j = 0; j < mRunningTrains.size(); j++) {
			if (!receiverTrain.contains(j)) {
				mTempRunningTrains.add(mRunningTrains.get(j));
			}
		}
		mRunningTrains.clear();
		for (int j = 0; j < mTempRunningTrains.size(); j++) {
			mRunningTrains.add(mTempRunningTrains.get(j));
		}
		mTempRunningTrains.clear();
	}

	/**
	 * Appends without clearing; updateAtEnd empties points before calling it.
	 */
	public void getSwapRailWay() {
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				if (maps[i][j] == BLANK) {
					Blank b = (Blank) background[i][j];
					if (b.swapActivateWay()) {
						points.add(new Point(i, j));
					}
				}
			}
		}
	}

	ArrayList<Integer> list = new ArrayList<Integer>();

	/**
	 * Overwrites the shared list with the indices of running trains whose sourceR equals col and
	 * whose sourceC equals row.
	 */
	void getTrainInBlank(int col, int row) {
		list.clear();
		int ts = mRunningTrains.size();
		for (int i = 0; i < ts; i++) {
			Train t = mRunningTrains.get(i);
			if (t.sourceR == col && t.sourceC == row) {
				list.add(i);
			}
		}
	}

	public ArrayList<Integer> getModify() {
		return null;
	}

	public void beforeStep() {

	}

	public void afterStep() {

	}

	/**
	 * Post-increment on a static counter, so ids count up from 0 across every World in the
	 * process.
	 */
	public static int getGlobalID() {
		return globalId++;
	}

	/**
	 * Step sizes relative to NORMAL = 1000: TENTH is a tenth, FIFTH a fifth, HALF a half, TWICE
	 * double and FOUTH four times.
	 */
	public class TimeStep {
		public static final int TENTH = 100;
		public static final int FIFTH = 200;
		public static final int HALF = 500;
		public static final int NORMAL = 1000;
		public static final int TWICE = 2000;
		public static final int FOUTH = 4000;
	}

	public String railWayToString() {
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < WIDTH; r++) {
			for (int c = 0; c < HEIGHT; c++) {
				if (isBlank(r, c)) {
					Blank blank = (Blank) background[r][c];
					int s = blank.mLines.size();
					if (s > 0) {
						sb.append("+" + r + " " + c);
						if (s == 1) {
							sb.append(" 1 ");
							sb.append(blank.mLines.get(0).d1 + " "
									+ blank.mLines.get(0).d2);
						} else {
							sb.append(" 2 ");
							sb.append(blank.mLines.get(1).d1 + " "
									+ blank.mLines.get(1).d2 + " "
									+ blank.mLines.get(0).d1 + " "
									+ blank.mLines.get(0).d2);
						}
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * First calls clear on every BLANK cell, then splits codes on "+" and each piece on spaces. A
	 * piece is applied only when it has 5 or 7 tokens and its cell holds a Blank, with the third
	 * token deciding between one line and two; other pieces are ignored.
	 */
	public void restoreRailWayFromString(String codes) {
		TimeTools.begin("restoreRailWayFromString");
		for (int r = 0; r < WIDTH; r++) {
			for (int c = 0; c < HEIGHT; c++) {
				if (isBlank(r, c)) {
					Blank blank = (Blank) background[r][c];
					blank.clear();
				}
			}
		}
		String[] linesArray = codes.split("\\+");
		int ls = linesArray.length;
		for (int i = 0; i < ls; i++) {
			String[] strs = linesArray[i].split(" ");
			int size = strs.length;
			// railWayToString writes line 1 before line 0, and addLine puts each line at the
			// front, so a two-line cell comes back with its lines in the same order.
			if (size == 5 || size == 7) {
				// A token that is not a number throws NumberFormatException, and r or c outside
				// the board throws ArrayIndexOutOfBoundsException.
				int r = Integer.parseInt(strs[0]);
				int c = Integer.parseInt(strs[1]);
				int ls1 = Integer.parseInt(strs[2]);
				if (background[r][c] instanceof Blank) {
					Blank blank = (Blank) background[r][c];
					blank.clear();
					if (ls1 == 1) {
						blank.addLine(Integer.parseInt(strs[3]),
								Integer.parseInt(strs[4]));
					} else {
						blank.addLine(Integer.parseInt(strs[3]),
								Integer.parseInt(strs[4]));
						blank.addLine(Integer.parseInt(strs[5]),
								Integer.parseInt(strs[6]));
					}
				}
			}
		}
		TimeTools.end();
	}

}
