/*
 * Stand-in for the ad SDK's AdRequest: there is no ad network here. It holds nothing; the code
 * only builds one and hands it to loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
