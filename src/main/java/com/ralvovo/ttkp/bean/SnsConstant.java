/*
 * Exposes fixed fling thresholds through static getters: a 50 minimum distance and zero minimum
 * velocity.
 */
package com.ralvovo.ttkp.bean;

public class SnsConstant {
	private static final int FLING_MIN_DISTANCE = 50; // 触发动作XY轴的移动距离
	private static final int FLING_MIN_VELOCITY = 0; // x方向移动速度

	public static int getFlingMinVelocity() {
		return FLING_MIN_VELOCITY;
	}

	public static int getFlingMinDistance() {
		return FLING_MIN_DISTANCE;
	}
}
