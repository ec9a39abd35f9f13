/*
 * Declares an empty class in the particle package, with no members.
 */
package com.ralbetec.babybus.drawing.particle;

public class Test {}
