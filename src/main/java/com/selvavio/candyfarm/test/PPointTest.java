package com.selvavio.candyfarm.test;

import junit.framework.TestCase;

public class PPointTest extends TestCase{
}
