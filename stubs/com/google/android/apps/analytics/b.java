// Stands in for the analytics service's tracker.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stands in for the analytics service's tracker (an obfuscated GoogleAnalyticsTracker). There is
 * no network here: hits are queued, and b() writes them to the log under the tag "Analytics" and
 * empties the queue. It throws on nothing.
 */
public final class b {
	private static final b tracker = new b();

	private final ArrayList<String> hits = new ArrayList<String>();

	private String account;

	/**
	 * The one tracker.
	 */
	public static b a() {
		return tracker;
	}

	/**
	 * Starts a session for the account.
	 */
	public void a(String account, Context context) {
		this.account = account;
	}

	/**
	 * Records an event.
	 */
	public void a(String category, String action, String label) {
		hits.add("event " + category + " " + action + " " + label);
	}

	/**
	 * Sets a custom variable.
	 */
	public void a(int index, String name, String value) {
		hits.add("var " + index + " " + name + "=" + value);
	}

	/**
	 * Sets a custom variable with a scope.
	 */
	public void a(int index, String name, String value, int scope) {
		hits.add("var " + index + " " + name + "=" + value + " scope " + scope);
	}

	/**
	 * Records a page view.
	 */
	public void a(String page) {
		hits.add("page " + page);
	}

	/**
	 * Dispatches the queued hits to the log and empties the queue.
	 */
	public void b() {
		for (String hit : hits) {
			Log.i("Analytics", hit);
		}
		hits.clear();
	}
}
