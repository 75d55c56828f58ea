// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain "Test ad" banner; loadAd ends on
// a later turn of the main looper, with no network, and then calls onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener listener = new AdListener() {
	};

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Test ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 213, 79));
	}

	public void loadAd(AdRequest request) {
		// Ignores the request and always succeeds, unlike the SDK, where a load can fail.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
