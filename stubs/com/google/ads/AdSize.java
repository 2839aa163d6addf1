package com.google.ads;

/**
 * Stands in for the ad service's banner sizes (the AdMob SDK, com.google.ads).
 */
public final class AdSize {
	/**
	 * BANNER carries no width or height here, unlike the SDK's, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
