/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ralbetec.babybus.drawing;

public class XXXSoundResourceDecoder {}
