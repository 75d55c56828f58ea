package com.example.android.effectivenavigation;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hosts two swipeable sections kept in step with action bar tabs, plus a banner ad and an
 * interstitial ad that reloads after each showing.
 */
public class MainActivity extends FragmentActivity implements
        ActionBar.TabListener {

	private AdView admobView;
	/**
	 * Holds the most recently created or resumed MainActivity for the static showAdmobInterstitial;
	 * it is null until onCreate first runs, and again once the activity it holds is destroyed.
	 */
	private static Context ctx;
	private InterstitialAd mInterstitialAd;


	AppSectionsPagerAdapter mAppSectionsPagerAdapter;

	ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


		// Each new instance of the activity replaces the previous one here.
		ctx = this;

		// Create the adapter that will return a fragment for each of the primary sections
		// of the app.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());

		// Set up the action bar.
		final ActionBar actionBar = getActionBar();

		// Specify that the Home/Up button should not be enabled, since there is no hierarchical
		// parent.
		actionBar.setHomeButtonEnabled(false);

		// Specify that we will be displaying tabs in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Set up the ViewPager, attaching the adapter and setting up a listener for when the
		// user swipes between sections.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// mViewPager must be assigned before the tabs are added below: adding the first tab
		// selects it and calls onTabSelected, which uses the pager.
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Together with onTabSelected, this keeps tab and page in step whichever side the user
		// changes.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When swiping between different app sections, select the corresponding tab.
				// We can also use ActionBar.Tab#select() to do this if we have a reference to the
				// Tab.
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// For each of the sections in the app, add a tab to the action bar.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			// Create a tab with text corresponding to the page title defined by the adapter.
			// Also specify this Activity object, which implements the TabListener interface, as the
			// callback (listener) for when this tab is selected.
			actionBar.addTab(
					actionBar.newTab()
							.setText(mAppSectionsPagerAdapter.getPageTitle(i))
							.setTabListener(this));
		}


		// Xml references
		admobView = (AdView) findViewById(R.id.adView);


		// Load adRequest -Admob
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.Tasnuva_device_id))
				.addTestDevice(getString(R.string.shamim_device_id))
				.addTestDevice(getString(R.string.asif_device_id)).build();

		admobView.loadAd(adRequest);


		admobView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Make the ad visible only after it has loaded
				admobView.setVisibility(View.VISIBLE);
			}
		});




		//Admob Interstitial Ad

		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id must be set before the first loadAd in requestNewInterstitial.
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

		// Create ad request.
		requestNewInterstitial();



	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity in front takes ctx back, so its taps still find it after another instance
		// was destroyed.
		ctx = this;
	}

	@Override
	protected void onDestroy() {
		// Let the static field go so it keeps no destroyed activity and its views in memory.
		if (ctx == this) {
			ctx = null;
		}
		super.onDestroy();
	}

	/**
	 * Lets callers without an activity reference show the interstitial; before any onCreate, or
	 * once the activity that ctx held is destroyed and none has resumed since, ctx is null and this
	 * throws.
	 */
	public static void showAdmobInterstitial() {
		((MainActivity) ctx).showFullScreenAd();
	}





	/**
	 * Builds the same test-device list as the banner request in onCreate, so both ad types treat
	 * the same devices as test devices.
	 */
	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.Tasnuva_device_id))
				.addTestDevice(getString(R.string.shamim_device_id))
				.addTestDevice(getString(R.string.asif_device_id)).build();

		mInterstitialAd.loadAd(adRequest);
	}



	/**
	 * Shows the interstitial only when one is ready; otherwise starts a new load so a later call
	 * may find one.
	 */
	public void showFullScreenAd() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

			// Each time an ad is shown this listener is replaced, so closing that ad starts
			// loading the next.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Load the next interstitial.
					requestNewInterstitial();
				}
			});

		} else {
			requestNewInterstitial();
		}


	}




	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// When the tab is selected, switch to the corresponding page in the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}


	/**
	 * Supplies one list fragment per tab from parallel arrays of names, logos and URLs.
	 */
	public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Index i of web_daily, imageId_daily and newsUrl_daily describes the same entry; all
		 * three hold 24 items and must stay the same length and order.
		 */
		String[] web_daily = {"Jagran", "NavBharat Times", "Dainik Bhaskar", "Amar Ujala", "Hindustan", "Nai Dunia", "Punjab Kesari", "Rajasthan Patrika", "Prabhat Khabar", "Nava Bharat",
				"Patrika", "Hindi Milap", "Deshbandhu", "Rastriya Sahara", "Haribhoomi", "Ranchi Express", "Jansatta",
				"Lokmat Samachar", "Economic Times", "Lok Tej", "Pratahkal", "Prabhasakshi", "Khas Khabar", "Tehelka Hindi"};
		int[] imageId_daily = {R.drawable.daily_jagran, R.drawable.daily_navabharat, R.drawable.daily_bhaskar, R.drawable.daily_amarujala, R.drawable.daily_livehindustan
				, R.drawable.daily_naidunia, R.drawable.daily_punjabkesari, R.drawable.daily_rajasthanpatrika, R.drawable.daily_prabhatkhabar
				, R.drawable.daily_navabharat, R.drawable.daily_patrika, R.drawable.daily_milap, R.drawable.daily_deshbandhu, R.drawable.daily_rashtriyasahara,
				R.drawable.daily_haribhoomi, R.drawable.daily_ranchiexpress, R.drawable.daily_jansatta, R.drawable.daily_lokmat_samachar, R.drawable.daily_hindieconomictimes,
				R.drawable.daily_loktej, R.drawable.daily_pratahkal, R.drawable.daily_prabhasakshi, R.drawable.daily_khaskhabar, R.drawable.daily_tehelkahindi};
		String[] newsUrl_daily = {"http://www.jagran.com/", "http://navbharattimes.indiatimes.com/", "http://www.bhaskar.com/", "http://www.amarujala.com/",
				"http://www.livehindustan.com/", "http://naiduniaepaper.jagran.com/", "http://www.punjabkesari.in/", "http://rajasthanpatrika.patrika.com/", "http://www.prabhatkhabar.com/"
				, "http://navabharat.org/", "http://www.patrika.com/", "http://www.webmilap.com/", "http://www.deshbandhu.co.in/", "http://www.rashtriyasahara.com/", "http://www.haribhoomi.com/"
				, "http://ranchiexpress.com/", "http://www.jansatta.com/", "http://epaper.lokmat.com/samachar/", "http://hindi.economictimes.indiatimes.com/", "http://loktej.com/"
				, "http://pratahkal.com/", "http://www.prabhasakshi.com/", "http://www.khaskhabar.com/", "http://tehelkahindi.com/"};

		/**
		 * Same parallel rule for the magazine arrays, 14 items each.
		 */
		String[] web_online = {"Filmfare Magazine", "Stardust Magazine", "India Today", "Woman's era", "Elle Now Magazine", "Cosmopolitan Magazine",
				"Femina Magazine", "Frontline Magazine", "Outlook Magazine", "The Week Magazine", "Verve Magazine", "Man's World Magazine", "Chip Magazine",
				"Inc. India"};
		int[] imageId_online = {R.drawable.magazine_fimfare, R.drawable.magazine_stardust, R.drawable.magazine_indiatoday, R.drawable.magazine_womensera, R.drawable.magazine_ellenow
				, R.drawable.magazine_cosmopolitan, R.drawable.magazine_femina, R.drawable.magazine_frontline, R.drawable.magazine_outlook
				, R.drawable.magazine_theweek, R.drawable.magazine_verve, R.drawable.magazine_mansworld, R.drawable.magazine_chip,
				R.drawable.magazine_incindia};
		String[] newsUrl_online = {"http://www.filmfare.com/", "http://www.magnamags.com/stardust", "http://indiatoday.intoday.in/", "http://www.womansera.com/",
				"http://elle.in/", "http://cosmo.intoday.in/", "http://femina.in/", "http://www.frontline.in/", "http://www.outlookindia.com/"
				, "http://week.manoramaonline.com/", "http://www.vervemagazine.in/", "http://www.mansworldindia.com/", "http://www.chip.in/", "http://www.growthinstitute.in/"};



		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {



			NewsPaperFragment fragment;
			// With getCount at 2 the pager asks only for 0 and 1; other positions fall back to the
			// daily lists.
			switch (i) {
			case 0:
				fragment = new NewsPaperFragment(web_daily,
						imageId_daily, newsUrl_daily);
				break;

			case 1:
				fragment = new NewsPaperFragment(web_online,
						imageId_online, newsUrl_online);
				break;

			default:
				fragment = new NewsPaperFragment(web_daily,
						imageId_daily, newsUrl_daily);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Also sets how many tabs onCreate adds; raising it needs matching cases in getItem
			// and getPageTitle.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Title used for any position without its own case.
			String tabName = "News";

			switch (position) {
			case 0:
				tabName = "Daily Newspapers";
				break;
			case 1:
				tabName = "Magazines";
				break;

			}
			return tabName;
		}
	}


}
