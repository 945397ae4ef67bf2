// Stand-in for the mobile ads SDK's AdRequest: a request with nothing in it, made by its Builder.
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
