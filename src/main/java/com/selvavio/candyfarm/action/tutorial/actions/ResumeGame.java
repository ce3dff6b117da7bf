package com.selvavio.candyfarm.action.tutorial.actions;

/**
 * To resume the game 
 * 
 */
public class ResumeGame {

}
