// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loadAd ends on a later turn of the main
// looper, with no network; show() uses the ad up and shows a full-screen "Test ad" dialog, whose
// dismissal is the ad's close.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {

	private final Context context;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Drops the id, which the SDK requires before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows even when nothing is loaded; the SDK's show does nothing until an ad has loaded.
	 */
	public void show() {
		loaded = false;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(dialog.getContext());
		text.setText("Test ad (tap to close)");
		text.setGravity(Gravity.CENTER);
		text.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(text);
		dialog.setOnDismissListener(d -> listener.onAdClosed());
		dialog.show();
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
