/*
 * Hosts three pager tabs whose labels, icons and action-bar titles follow the same position order.
 * It also sets AppLovin and Facebook ad SDK options and creates the interstitial and banner ads
 * kept in AdManager's static fields. onCreate builds the binding and the ads before onResume hands
 * binding.banner to AdManager for the banner. Back presses go through exitPending, so exiting
 * takes two presses within two seconds.
 */
package dp.status.profile.pictures.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TabPagerAdapter;
import ads.AdManager;
import app.common.core.base.databinding.ActivityMainBinding;
import app.ui.activities.MenuActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dp.status.pictures.profile.R;

public final class MainActivity extends MenuActivity {
    public static final int FIRST_TAB_INDEX = 0;

    /**
     * Set in onCreate. onResume reads binding.banner, which relies on Android calling onCreate
     * before onResume.
     */
    public ActivityMainBinding binding;

    public TabPagerAdapter vpAdapter;

    /**
     * Helper boolean for double tap exit
     */
    public boolean exitPending = false;

    /**
     * Override back button to show a confirmation toast
     */
    @Override
    public void onBackPressed() {
        // Second press inside the window, so it falls through to the superclass back handling.
        if (exitPending) {
            super.onBackPressed();
        } else {
            // The flag is set before the toast and timer, so a quick second press already sees it
            // as true.
            exitPending = true;
            Toast.makeText(this, "Double click to exit", Toast.LENGTH_SHORT).show();
            // A second back press must come within 2 s, while the short toast shows, to exit;
            // after that the flag resets and the toast shows again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }


    /**
     * Initial method for this Activity
     *
     * @param savedInstanceState Parameters from previous instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout through view binding, so the toolbar, pager, tabs and banner
        // container are reached as fields rather than looked up by id.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Making the toolbar the action bar lets getSupportActionBar return it in the page
        // callback; the null checks there cover the case where it is absent.
        setSupportActionBar(binding.toolbar);


        vpAdapter = new TabPagerAdapter(this);
        binding.viewPager.setAdapter(vpAdapter);
        // Tab text and icon are chosen only by position: 0 is DPs, 1 is Status, 2 is More. A
        // position outside 0–2 gets no text or icon. The labels stay correct only while
        // TabPagerAdapter keeps its pages in this order.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText(getString(R.string.dps));
                        tab.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_image));
                        break;
                    case 1:
                        tab.setText(getString(R.string.status));
                        tab.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_status));
                        break;
                    case 2:
                        tab.setText(getString(R.string.more));
                        tab.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_dashboard_black_24dp));
                        break;

                }
            }
        }).attach();

        // Keeps the action-bar title in step with the selected page, using the same three strings
        // as the tabs.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(getString(R.string.dps));
                        }
                        break;

                    case 1:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(getString(R.string.status));
                        }
                        break;

                    case 2:

                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(getString(R.string.more));
                        }

                        break;
                }
            }
        });


        // Initialize the SDK with an SDK initialization listener.
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(this);
        // The MAX mediation provider is set before initializeSdk. The listener is empty, so
        // nothing waits for initialization, and the ad loads below start right after this call.
        appLovinSdk.setMediationProvider("max");
        appLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });

        //FaceBook
        AdSettings.setDataProcessingOptions(new String[]{});


        // The ads live in static AdManager fields, so each new MainActivity destroys the previous
        // ones and replaces them with ads tied to itself. The singleton listens to both.
        AdManager adManager = AdManager.INSTANCE;
        if (AdManager.interstitialAd != null) AdManager.interstitialAd.destroy();
        // The ad unit ID comes from a string resource. loadAd starts fetching at once, so the ad
        // can be ready before a later showInterstitial call such as PrivacyScreen's.
        AdManager.interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_inter), this);
        AdManager.interstitialAd.setListener(adManager);
        AdManager.interstitialAd.loadAd();

        if (AdManager.adView != null) AdManager.adView.destroy();
        AdManager.adView = new MaxAdView(getString(R.string.applovin_banner), this);
        AdManager.adView.setListener(adManager);
        // Height comes from a dimension resource already converted to pixels for the screen
        // density. Width matches the parent that the banner is attached to.
        int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
        AdManager.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        // Gives the banner a white background.
        AdManager.adView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        AdManager.adView.loadAd();
    }


    /**
     * Creates the menu
     *
     * @param menu Menu to create
     * @return The flag to show the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated before the superclass call, so the superclass sees them. Its return
        // value decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.menu_items, menu);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * On resume attach the banner ad
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, since PrivacyScreen calls attachBanner with its
        // own container. This call runs again whenever this screen comes back to the foreground.
        AdManager.INSTANCE.attachBanner(binding.banner);
    }
}
