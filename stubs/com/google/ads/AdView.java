package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stands in for the ad service's banner view (the AdMob SDK, com.google.ads). There is no ad
 * service here: the view keeps the request it is given and shows nothing.
 */
public class AdView extends View {
	private AdRequest request;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	/**
	 * This only keeps the request, unlike the SDK's view, which fetches an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
