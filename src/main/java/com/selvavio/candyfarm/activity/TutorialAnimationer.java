package com.selvavio.candyfarm.activity;

/**
 * 教程的动画控制
 */
public interface TutorialAnimationer {
	
	void createPrompt(float x, float y, String content);
	
	/**
	 * 创建手掌
	 * @param x	起始横坐标
	 * @param y	起始纵坐标
	 * @param destX 终止横坐标
	 * @param destY	终止纵坐标
	 * @param consumeTime	消耗的时间
	 */
	void createHand(float x, float y, int destX, int destY, float consumeTime);
	
	void createArrow(float x, float y, int destX, int destY, float rotation);
	
	void doFingerDown();
	
	/**
	 * 移动手掌
	 * @param destX	手掌的终点横坐标
	 * @param destY	手掌的终点纵坐标
	 */
	void doHandMove(int destX, int destY);
	
	void doFingerUp();
	
	void doHandLeave();
	
	void doReset();
	
	void doResetMap(String mapData);
	
	void doDoubleTap();
	
	void setTutorialTitle(String title);
	
	void onStepEnd();
	
	void startSimulate(int speed);
	
	void pauseSimulate();

	/**
	 * The int is a speed; the handler passes it exactly as for startSimulate, with 5 as the
	 * default.
	 */
	void resumeSimulate(int i);

	void stopSimulate();
}
