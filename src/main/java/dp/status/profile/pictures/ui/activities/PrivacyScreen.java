/*
 * Shows the page at the privacy_url string in a WebView with JavaScript enabled and keeps link
 * clicks inside that WebView. Through AdManager it requests the shared interstitial when created
 * and attaches the shared banner on each resume.
 */
package dp.status.profile.pictures.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.AdManager;
import app.common.core.base.databinding.PrivacyScreenBinding;
import app.ui.activities.MenuActivity;

import dp.status.pictures.profile.R;

public final class PrivacyScreen extends MenuActivity {


    public PrivacyScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyScreenBinding.inflate(LayoutInflater.from(this));

        // A lifecycle owner lets any LiveData expressions in the layout update with this
        // activity's lifecycle.
        binding.setLifecycleOwner(this);

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebSettings webSettings = binding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // The client is set before loadUrl, so links on the first page already go through it.
        binding.webView.setWebViewClient(new PrivacyWebViewClient());
        binding.webView.loadUrl(getString(R.string.privacy_url));


        // Requests the interstitial whose loading MainActivity.onCreate started; what happens when
        // it is not ready yet is decided by AdManager.
        AdManager.INSTANCE.showInterstitial(this);
    }

    /**
     * Keeps navigation inside the WebView instead of handing links to another app.
     */
    private static class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-null link is loaded in the same view. Returning true cancels WebView's own
            // handling, so a null url or view loads nothing.
            if ((url != null) && (view != null)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AdManager.INSTANCE.attachBanner(binding.bannerLayout);
    }
}
