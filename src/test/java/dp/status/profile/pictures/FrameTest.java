/*
 * Robolectric tests that drive the main, category and privacy screens: tabs, the double back-press
 * exit, the apps tab, the rate dialog, sharing, the options menu, the shared banner, interstitial
 * timing, ad retry delays and hidden system bars. All but the banner test start from
 * Host.launchMain, and timed behavior is checked at its boundary by advancing the main looper by
 * exact milliseconds. Started activities are read from the shadow's queue, so each nextUri or
 * getNextStartedActivity call consumes one intent. DialogUtils.dialog is read as shared static
 * state holding the dialog last shown.
 */
package dp.status.profile.pictures;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

import ads.AdManager;
import app.network.ApiClient;
import app.ui.binding.AppRowItemBinding;
import app.ui.binding.DialogLayoutBinding;
import app.ui.binding.MoreScreenBindingImpl;
import app.ui.category.AppsCallback;
import app.ui.category.AppsFragment;
import app.util.DialogUtils;
import dp.status.pictures.profile.R;
import dp.status.profile.pictures.ui.activities.DpsScreen;
import dp.status.profile.pictures.ui.activities.MainActivity;
import dp.status.profile.pictures.ui.activities.PrivacyScreen;
import dp.status.profile.pictures.ui.activities.StatusScreen;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Rule
    public final TestRule settle = Host.settle();

    /**
     * Web form of the store page, expected when no activity answers a market: link.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    private static AppsFragment loadedMoreTab(MainActivity main) throws InterruptedException {
        // The pager moves to its third page without animation, and the helper waits until exactly
        // two apps have loaded, the count later checks rely on.
        main.binding.viewPager.setCurrentItem(2, false);
        Host.waitFor("the apps", () -> main.vpAdapter.thirdTab.items.size() == 2);
        return main.vpAdapter.thirdTab;
    }

    /** Only a browser takes links: the store app is missing, so startActivity throws for market: links. */
    private static void onlyABrowser() {
        // Only http and https are matched, so market: links stay unresolved; checkActivities(true)
        // turns that into an exception at startActivity instead of a silent start.
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static void installFacebook() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }

    private static String nextUri(Activity activity) {
        // Each call removes one started intent from the queue; with none queued the null intent
        // makes this throw.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static DialogLayoutBinding shownDialog() {
        // Idling first lets the dialog opened by a click appear, then the binding is read from the
        // tag data binding keeps on the content view's first child.
        shadowOf(getMainLooper()).idle();
        assertTrue(DialogUtils.dialog.isShowing());
        ViewGroup content = DialogUtils.dialog.findViewById(android.R.id.content);
        return (DialogLayoutBinding) content.getChildAt(0).getTag(R.id.dataBinding);
    }

    private static void assertSharesTheApp(Activity activity) {
        // The share text must be the app name, the literal " at:: " and the store web link built
        // from the package name.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name) + " at:: https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mainShowsThreeTabsWithIconsAndTitlesTheToolbarAfterTheShownOne() throws Exception {
        MainActivity main = Host.launchMain();
        int[] labels = {R.string.dps, R.string.status, R.string.more};
        // Each tab needs its label and some icon, and selecting it then idling must set the
        // toolbar title to that same label.
        for (int position = 0; position < 3; position++) {
            TabLayout.Tab tab = main.binding.tabLayout.getTabAt(position);
            assertEquals(main.getString(labels[position]), tab.getText());
            assertNotNull(tab.getIcon());
            tab.select();
            shadowOf(getMainLooper()).idle();
            assertEquals(main.getString(labels[position]), main.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void backClosesMainOnlyWhenPressedTwiceWithin2s() throws Exception {
        MainActivity main = Host.launchMain();
        // Trace: the first press toasts. At 2000 ms the window has lapsed, so the second press
        // toasts again rather than closing. The third press, 1500 ms later, falls inside the
        // window and finishes the activity.
        main.onBackPressed();
        assertEquals("Double click to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Resetting makes the next toast check prove a new toast appeared, not the first one still
        // recorded.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Double click to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreTabListsTheActiveAppsAndOpensTheirStorePage() throws Exception {
        MainActivity main = Host.launchMain();
        AppsFragment more = loadedMoreTab(main);
        // Compared as a set so the order of the list does not matter.
        assertEquals(Set.of("Photo Frames", "Daily Quotes"),
                more.items.stream().map(app.model.AppItem::getName).collect(Collectors.toSet()));
        // With the store app available, tapping row 0 opens its market: link.
        Host.tap(((MoreScreenBindingImpl) more.binding).recyclerView, 0);
        String app = more.items.get(0).getPackageName();
        assertEquals("market://details?id=" + app, nextUri(main));

        AppRowItemBinding row = (AppRowItemBinding) ((MoreScreenBindingImpl) more.binding).recyclerView
                .findViewHolderForAdapterPosition(0).itemView.getTag(R.id.dataBinding);
        assertEquals(more.items.get(0).getName(), row.name.getText().toString());
        // After only a browser remains, clicking the same row falls back to the https store page.
        onlyABrowser();
        row.getRoot().performClick();
        assertEquals(STORE + app, nextUri(main));
    }

    @Test
    public void moreTabSaysFailedWhenTheAppsCantBeHad() throws Exception {
        AppsFragment more = loadedMoreTab(Host.launchMain());
        // A fresh callback on the loaded fragment gets a network failure and then a 404; both must
        // toast "failed" and leave the two loaded items in place.
        AppsCallback callback = new AppsCallback(more);
        callback.onFailure(ApiClient.service.getAppItems(), new IOException("offline"));
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        callback.onResponse(ApiClient.service.getAppItems(), Response.error(404, ResponseBody.create(null, "")));
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, more.items.size());
    }

    @Test
    public void moreTabButtonsRateShareLikeAndOpenThePrivacyPolicy() throws Exception {
        MainActivity main = Host.launchMain();
        MoreScreenBindingImpl more = (MoreScreenBindingImpl) loadedMoreTab(main).binding;
        // The four button labels come from string resources, checked before any click.
        assertEquals(main.getString(R.string.rate_app), more.rateText.getText().toString());
        assertEquals(main.getString(R.string.share_app), more.shareText.getText().toString());
        assertEquals(main.getString(R.string.like_app), more.likeText.getText().toString());
        assertEquals(main.getString(R.string.privacy_policies), more.privacyText.getText().toString());

        more.rateButton.performClick();
        assertEquals(main.getString(R.string.rate_title), shownDialog().title.getText().toString());
        // The rate dialog is dismissed so it is not left showing when the following buttons are
        // clicked.
        DialogUtils.dialog.dismiss();
        more.shareButton.performClick();
        assertSharesTheApp(main);
        // Without the app installed, like opens the web page; after installFacebook the same
        // button opens the app's page link.
        more.likeButton.performClick();
        assertTrue(nextUri(main).startsWith("https://www.facebook.com/"));
        installFacebook();
        more.likeButton.performClick();
        assertTrue(nextUri(main).startsWith("fb://page/"));
        more.privacyButton.performClick();
        assertEquals(PrivacyScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuLikesOpensThePolicyRatesAndShares() throws Exception {
        MainActivity main = Host.launchMain();
        // One intent, with its target class switched, opens both category screens on the category
        // built by Host.category.
        Intent category = new Intent(main, DpsScreen.class).putExtra("Dp Item", Host.category("2", "Night"));
        Activity[] screens = {main, Robolectric.buildActivity(DpsScreen.class, category).setup().get(),
                Robolectric.buildActivity(StatusScreen.class, new Intent(category).setClass(main, StatusScreen.class)).setup().get()};
        shadowOf(getMainLooper()).idle();
        for (Activity screen : screens) {
            // All four items must exist on each of the three screens, though only the main
            // screen's items are clicked below.
            for (int item : new int[] {R.id.like, R.id.privacy, R.id.rate, R.id.share_app}) {
                assertNotNull(shadowOf(screen).getOptionsMenu().findItem(item));
            }
        }
        shadowOf(main).clickMenuItem(R.id.like);
        assertTrue(nextUri(main).startsWith("https://www.facebook.com/"));
        installFacebook();
        shadowOf(main).clickMenuItem(R.id.like);
        assertTrue(nextUri(main).startsWith("fb://page/"));
        shadowOf(main).clickMenuItem(R.id.privacy);
        assertEquals(PrivacyScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals(main.getString(R.string.rate_message), shownDialog().message.getText().toString());
        DialogUtils.dialog.dismiss();
        shadowOf(main).clickMenuItem(R.id.share_app);
        assertSharesTheApp(main);
    }

    @Test
    public void rateDialogStaysOnBackAndRatesInTheStoreOrJustCloses() throws Exception {
        MainActivity main = Host.launchMain();
        DialogUtils.showRateDialog(main, main.getPackageName());
        DialogLayoutBinding dialog = shownDialog();
        assertEquals(main.getString(R.string.rate_now), dialog.posButton.getText().toString());
        assertEquals(main.getString(R.string.cancel), dialog.negButton.getText().toString());
        // Back must not close the rate dialog; cancel closes it and starts nothing, which
        // assertNull confirms.
        DialogUtils.dialog.onBackPressed();
        assertTrue(DialogUtils.dialog.isShowing());
        dialog.negButton.performClick();
        assertFalse(DialogUtils.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        DialogUtils.showRateDialog(main, main.getPackageName());
        // Rate now closes the dialog and opens the market: link, or the https store page once only
        // a browser can answer.
        shownDialog().posButton.performClick();
        assertFalse(DialogUtils.dialog.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(), nextUri(main));
        onlyABrowser();
        DialogUtils.showRateDialog(main, main.getPackageName());
        shownDialog().posButton.performClick();
        assertEquals(STORE + main.getPackageName(), nextUri(main));
    }

    @Test
    public void privacyScreenLoadsThePolicyAndKeepsTappedLinksInside() throws Exception {
        MainActivity main = Host.launchMain();
        shadowOf(main).clickMenuItem(R.id.privacy);
        PrivacyScreen privacy = Host.follow(main);
        // The privacy screen titles itself with the app name and shows the up arrow.
        assertEquals(privacy.getString(R.string.app_name), privacy.getSupportActionBar().getTitle());
        assertTrue((privacy.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView web = privacy.binding.webView;
        // JavaScript must be on and the policy URL must be the first page loaded.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(privacy.getString(R.string.privacy_url), shadowOf(web).getLastLoadedUrl());
        String link = privacy.getString(R.string.base_url) + "more_apps.json";
        // shouldOverrideUrlLoading returning true while the link becomes the last loaded URL shows
        // the WebView loads tapped links itself instead of handing them to another app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theOneBannerMovesToEachResumedScreen() throws Exception {
        // MainActivity is built directly here after starting the content server. One ad view is
        // shared: it sits in the banner of the screen last resumed, so resuming main takes it back
        // and leaves the privacy layout empty.
        Host.startContentServer();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(main.get().binding.banner, AdManager.adView.getParent());
        shadowOf(main.get()).clickMenuItem(R.id.privacy);
        PrivacyScreen privacy = Host.follow(main.get());
        assertSame(privacy.binding.bannerLayout, AdManager.adView.getParent());
        main.pause().resume();
        assertSame(main.get().binding.banner, AdManager.adView.getParent());
        assertEquals(0, privacy.binding.bannerLayout.getChildCount());
    }

    @Test
    public void aReadyInterstitialShowsAfterASecondUnderTheProgressDialog() throws Exception {
        MainActivity main = Host.launchMain();
        MaxInterstitialAd interstitial = AdManager.interstitialAd;
        // fill makes the ad ready; showInterstitial shows the progress dialog and shows the ad
        // 1000 ms later. At 999 ms the dialog and the ready ad remain; at 1000 ms the dialog is
        // gone and the ad is used.
        interstitial.fill();
        AdManager.INSTANCE.showInterstitial(main);
        Dialog progress = DialogUtils.dialog;
        assertTrue(progress.isShowing());
        // a quick second tap's screen shows no second dialog and no second ad
        AdManager.INSTANCE.showInterstitial(main);
        assertSame(progress, DialogUtils.dialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(progress.isShowing() && interstitial.isReady());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(progress.isShowing() || interstitial.isReady());
    }

    @Test
    public void failedLoadsRetryAfterDoublingDelaysUpTo64sAndALoadResetsThem() throws Exception {
        Host.launchMain();
        // Pending retries and the counter are cleared so the delay sequence starts from zero.
        AdManager.INSTANCE.getHandler().removeCallbacksAndMessages(null);
        AdManager.INSTANCE.setFailureCount(0);
        AdManager.interstitialAd.loadAd();
        shadowOf(getMainLooper()).idle();
        // Each delay doubles the last, capped at 64 s: 2, 4, 8, 16, 32, 64, 64. One millisecond
        // before each delay the count is unchanged; at the delay it rises by one, showing a retry
        // ran and failed again.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            double failures = AdManager.INSTANCE.getFailureCount();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 - 1));
            assertEquals(failures, AdManager.INSTANCE.getFailureCount(), 0);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(failures + 1, AdManager.INSTANCE.getFailureCount(), 0);
        }
        // A successful load resets the failure count to 0.
        AdManager.interstitialAd.fill();
        assertEquals(0, AdManager.INSTANCE.getFailureCount(), 0);

        // a hidden ad, and one that failed to show, load again at once
        AdManager.interstitialAd.showAd();
        AdManager.interstitialAd.close();
        // Each count rising by one after an idle with no time advanced shows the reload started
        // without waiting for a retry delay.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, AdManager.INSTANCE.getFailureCount(), 0);
        AdManager.interstitialAd.showAd();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, AdManager.INSTANCE.getFailureCount(), 0);
    }

    @Test
    public void everyScreenHidesTheSystemBarsOnResumeAndWhenItRegainsFocus() throws Exception {
        MainActivity main = Host.launchMain();
        WindowInsetsController bars = main.getWindow().getInsetsController();
        // Status and navigation bars must be hidden after launch, reappear only transiently on a
        // swipe, and hide again when focus returns after they were shown.
        int systemBars = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
        assertEquals(0, bars.getRequestedVisibleTypes() & systemBars);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
        bars.show(systemBars);
        main.onWindowFocusChanged(true);
        assertEquals(0, bars.getRequestedVisibleTypes() & systemBars);
        // The navigation bar color is expected to be the app's black color.
        assertEquals(main.getColor(R.color.black), main.getWindow().getNavigationBarColor());
    }
}
