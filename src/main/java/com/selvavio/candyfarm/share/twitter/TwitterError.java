package com.selvavio.candyfarm.share.twitter;

/**
 * A Twitter share that could not be made
 */
public class TwitterError extends Exception {
	private static final long serialVersionUID = 1L;

	public TwitterError(String message) {
		super(message);
	}
}
