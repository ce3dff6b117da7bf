package com.selvavio.candyfarm.action.tutorial.objects;

/**
 * A message box in the tutorial; its text is a key of the language strings
 * 
 */
public class Prompt extends TutorialObject {

	private String text;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
