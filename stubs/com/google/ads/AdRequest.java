package com.google.ads;

import java.util.ArrayList;

/**
 * Stands in for the ad service's request (the AdMob SDK, com.google.ads). It keeps the targeting
 * hints it is given; nothing is sent anywhere.
 */
public class AdRequest {
	public enum Gender {
		MALE
	}

	private Gender gender;

	private final ArrayList<String> keywords = new ArrayList<String>();

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void addKeyword(String keyword) {
		this.keywords.add(keyword);
	}
}
