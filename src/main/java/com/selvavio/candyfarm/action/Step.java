/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvavio.candyfarm.action;

public class Step {

}
