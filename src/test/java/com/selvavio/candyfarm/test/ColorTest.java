/*
 * Checks Color.mix over codes 0 to 6 and that Color.split undoes it. Equal codes mix to
 * themselves, the pairs (0,1), (0,3) and (1,3) give 5, 4 and 2, and every other pair gives 6.
 */
package com.selvavio.candyfarm.test;

import com.selvavio.candyfarm.object.color.Color;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTest extends TestCase{
	public void setup() throws Exception {
	}
	
	@Test
	public void testRed(){
		// Later tests start their pairs at their own code, so each pair is checked in one argument
		// order only.
		assertEquals(0, Color.mix(0, 0));
		assertEquals(5, Color.mix(0, 1));
		assertEquals(6, Color.mix(0, 2));
		assertEquals(4, Color.mix(0, 3));
		assertEquals(6, Color.mix(0, 4));
		assertEquals(6, Color.mix(0, 5));
		assertEquals(6, Color.mix(0, 6));
	}
	
	@Test
	public void testBlue(){
		assertEquals(1, Color.mix(1, 1));
		assertEquals(6, Color.mix(1, 2));
		assertEquals(2, Color.mix(1, 3));
		assertEquals(6, Color.mix(1, 4));
		assertEquals(6, Color.mix(1, 5));
		assertEquals(6, Color.mix(1, 6));
	}
	
	@Test
	public void testGreen(){
		assertEquals(2, Color.mix(2, 2));
		assertEquals(6, Color.mix(2, 3));
		assertEquals(6, Color.mix(2, 4));
		assertEquals(6, Color.mix(2, 5));
		assertEquals(6, Color.mix(2, 6));
	}
	
	@Test
	public void testYellow(){
		assertEquals(3, Color.mix(3, 3));
		assertEquals(6, Color.mix(3, 4));
		assertEquals(6, Color.mix(3, 5));
		assertEquals(6, Color.mix(3, 6));
	}
	
	@Test
	public void testOrange(){
		assertEquals(4, Color.mix(4, 4));
		assertEquals(6, Color.mix(4, 5));
		assertEquals(6, Color.mix(4, 6));
	}
	
	@Test
	public void testPurple(){
		assertEquals(5, Color.mix(5, 5));
		assertEquals(6, Color.mix(5, 6));
	}
	
	@Test
	public void testBrown(){
		assertEquals(6, Color.mix(6, 6));
	}
	
	@Test
	public void testSplit(){
		
		// split keeps its two results in static state read by the getters, so each read must
		// follow its own split call; 4 gives 0 and 3, as mix(0,3) gives 4.
		Color.split(4);
		assertEquals(0,Color.getSplitColor1());
		assertEquals(3,Color.getSplitColor2());

		// The parts of 2 come back as 3 then 1, not in mix(1,3)'s argument order.
		Color.split(2);
		assertEquals(3,Color.getSplitColor1());
		assertEquals(1,Color.getSplitColor2());

		Color.split(5);
		assertEquals(0,Color.getSplitColor1());
		assertEquals(1,Color.getSplitColor2());
	}
	
}
