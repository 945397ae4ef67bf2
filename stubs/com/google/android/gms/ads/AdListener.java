// Stand-in for the mobile ads SDK's AdListener: no registry here serves that SDK and no ad network is
// reached, so this only carries the callback that the activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
