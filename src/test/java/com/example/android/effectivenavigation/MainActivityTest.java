/*
 * Drives MainActivity under Robolectric. The tests check that tabs and pager pages track each
 * other, that each page lists names with matching logos, and that a tap opens a site and shows an
 * interstitial. They also check when the stub ads load, show and reload. start() builds a resumed
 * activity and drains the main looper, so every posted ad load has already finished before a test
 * begins.
 */
package com.example.android.effectivenavigation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.ref.WeakReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
	}

	private ListView page(int position) {
		// The fragment is looked up by the tag a FragmentPagerAdapter gives it:
		// "android:switcher:", then the pager id, then the page position.
		return ((ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)).getListView();
	}

	private void assertRow(ListView list, int position, String name, int logo) {
		// A null convertView forces a freshly inflated row, so its text and logo come only from
		// this position.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.txt)).getText().toString());
		ImageView image = row.findViewById(R.id.img);
		// The logo is compared by the resource id the drawable was created from, not by its
		// pixels.
		assertEquals(logo, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tabsAndPagesStayInStep() {
		ActionBar bar = activity.getActionBar();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, bar.getTabCount());
		assertEquals("Daily Newspapers", bar.getTabAt(0).getText());
		assertEquals("Magazines", bar.getTabAt(1).getText());
		// Checks sync in both directions: selecting a tab moves the pager, and moving the pager
		// reselects the tab.
		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
	}

	@Test
	public void pagesListNamesWithLogos() {
		// The last rows, 23 and 13, show that the name and logo arrays stay in step to the end.
		assertEquals(24, page(0).getCount());
		assertRow(page(0), 23, "Tehelka Hindi", R.drawable.daily_tehelkahindi);
		assertEquals(14, page(1).getCount());
		assertRow(page(1), 13, "Inc. India", R.drawable.magazine_incindia);
	}

	@Test
	public void tapOpensSiteAndShowsInterstitial() {
		// Taps row 2 of the Magazines page. A null view is enough because the fragment's handler
		// reads only the position.
		page(1).performItemClick(null, 2, 2);
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://indiatoday.intoday.in/", site.getDataString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adapterFallsBackToDailyListAndNews() {
		assertEquals("News", activity.mAppSectionsPagerAdapter.getPageTitle(2));
		// Position 2 lies beyond the two tabs. The returned fragment is not attached, so it is
		// added and the transaction is run at once; this lets onCreate set its adapter.
		ListFragment fallback = (ListFragment) activity.mAppSectionsPagerAdapter.getItem(2);
		activity.getSupportFragmentManager().beginTransaction().add(fallback, "fallback").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertEquals(24, fallback.getListAdapter().getCount());
		assertEquals("Jagran", fallback.getListAdapter().getItem(0));
	}

	@Test
	public void bannerShowsOnceLoaded() {
		// Uses create() only and does not idle, so the banner's posted load has not yet run and
		// the banner is still hidden.
		MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
		View banner = created.findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());
		shadowOf(getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsAndReloadsAfterClose() {
		activity.showFullScreenAd();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// Dismissing the dialog fires onAdClosed. Idling then completes the reload, so the next
		// show builds a new dialog.
		shown.dismiss();
		shadowOf(getMainLooper()).idle();
		activity.showFullScreenAd();
		assertNotSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void showWithoutLoadedAdAsksForNewOne() {
		activity.showFullScreenAd();
		Dialog shown = ShadowDialog.getLatestDialog();
		// The ad was used up by the first show, so this call shows nothing. The third call shows a
		// new dialog only after idling finishes a load.
		activity.showFullScreenAd();
		assertSame(shown, ShadowDialog.getLatestDialog());
		shadowOf(getMainLooper()).idle();
		activity.showFullScreenAd();
		assertNotSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void destroyedActivityIsLetGoAndTapsUseTheResumedOne() throws InterruptedException {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		activity = first.get();
		first.pause().stop();
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		WeakReference<MainActivity> gone = new WeakReference<>(second.get());
		second.pause().stop().destroy();
		// Drops the last strong reference the test holds, so the destroyed activity can be
		// collected.
		second = null;
		// System.gc is only a hint, so it is retried up to 50 times, about one second in all.
		for (int i = 0; i < 50 && gone.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(gone.get());
		// The first activity was stopped while the second ran. Resuming it makes it the current
		// one, and the tap's dialog must be built on it.
		first.restart().start().resume();
		page(0).performItemClick(null, 0, 0);
		// Dialog wraps its context in a theme wrapper, so the activity is its base context.
		assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}
}
