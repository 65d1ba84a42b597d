package com.mivorio.dev440028.app444463;

public final class Easing {
	/* This implementation is specialized code that is generated from a base definition:
	 * /// <summary>
     * Easing equation function for a cubic (t^3) easing out: 
     * decelerating from zero velocity.
     * </summary>
     * 
     * @param t        Current time in seconds.
     * @param b        Starting value.
     * @param c        Final value.
     * @param d        Duration of animation.
     * @return         The correct value.
     * </summary>
	 * 	public static float CubicOut(float t, float b, float c, float d) {
	 *	        return c * ((t = t/d - 1) * t * t + 1) + b;
	 * 	}
	 */
	
	/**
     * Specialized code for CubicOut easing from 0 to c over duration d.
     */
    public static float interpolate(float t, float c, float d) {
    	float t1 = t / d - 1;
    	t = t1 * t1 * t1 + 1;
    	return c * t + 0;
    }
}
