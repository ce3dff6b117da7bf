/*
 * Empty class with no fields or methods.
 */
package com.selvavio.candyfarm.object;

public class Scissor {
}
