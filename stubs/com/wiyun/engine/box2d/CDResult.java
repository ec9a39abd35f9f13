/* Stand-in for the WiEngine engine (not to be had here): the result of a collision test. */
package com.wiyun.engine.box2d;

public class CDResult {
}
