/*
 * Base activity that gives its subclasses a shared options menu, immersive full-screen handling
 * and a Handler tied to its thread. The menu's home item finishes the activity, and the other
 * items open a page, the privacy screen, a rating dialog or a plain-text share sheet. System bars
 * are hidden on resume and again whenever the window regains focus. API 30 and newer use
 * WindowInsetsController, while older versions use window flags and system UI visibility bits.
 * Messages still pending on the handler are dropped when the activity is destroyed.
 */
package app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialogs.SelectionListener;
import app.util.DialogUtils;

import dp.status.pictures.profile.R;
import dp.status.profile.pictures.ui.activities.PrivacyScreen;

import kotlin.jvm.internal.Intrinsics;

public class MenuActivity extends AppCompatActivity implements SelectionListener {
    public final Handler handler;

    public MenuActivity() {
        // Looper.myLooper() returns the looper of the thread running the constructor. The check
        // throws if that thread has none, and Android constructs activities on the main thread,
        // which does have one.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        this.handler = new Handler(looper);
    }

    @Override
    public void onItemSelected(Object item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and before any layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so nothing posted by a subclass
        // runs after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Intrinsics.checkNotNullParameter(item, "item");
        // None of the cases returns early. Whatever case runs, the value returned below still
        // comes from the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.like:
                // Opens the page in the Facebook app when it is installed, otherwise in the browser
                try {
                    PackageManager packageManager = getPackageManager();
                    if (packageManager != null) {
                        // The returned info is discarded; only whether the lookup throws matters.
                        // A missing package throws NameNotFoundException, which selects the web
                        // URL below. If the package manager is null, the app URI is used without
                        // any check.
                        packageManager.getPackageInfo("com.facebook.katana", 0);
                    }
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));
                } catch (Exception ex) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Sample-Page-123456789012345"));
                }
                startActivity(intent);
                break;
            case R.id.privacy:
                startActivity(new Intent(this, PrivacyScreen.class));
                break;
            case R.id.rate:
                String packageName = getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                // Hands this activity and its own package name to the shared rating dialog helper.
                DialogUtils.showRateDialog(this, packageName);
                break;
            case R.id.share_app:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                // The shared text is the app's name followed by a store link built from this app's
                // own package name.
                intent2.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " at:: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent2.setType("text/plain");
                startActivity(intent2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // WindowInsetsController and setDecorFitsSystemWindows exist only from API 30, so older
        // devices take the flags branch.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            if (window != null) {
                window.setDecorFitsSystemWindows(true);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                WindowInsetsController it = window2.getInsetsController();
                if (it != null) {
                    it.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The bars stay hidden, but a swipe from the screen edge shows them briefly
                    // before they hide again.
                    it.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        } else {
            // Below API 30 this only lets the window extend past the screen edges. The bars
            // themselves are hidden in onWindowFocusChanged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus triggers this, so the bars are hidden again each time the window
        // comes back to the front.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= 30) {
                Window window = getWindow();
                if (window != null) {
                    WindowInsetsController it = window.getInsetsController();
                    if (it != null) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        it.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        Window window2 = getWindow();
                        Intrinsics.checkNotNullExpressionValue(window2, "window");
                        // The navigation bar colour is set to black before the bars are hidden, so
                        // that colour shows whenever a swipe brings them back.
                        window2.setNavigationBarColor(getColor(R.color.black));
                        it.hide(WindowInsets.Type.systemBars());
                    }
                }
                // Returning here keeps the legacy visibility flags below from running on API 30
                // and newer.
                return;
            }
            Window window3 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window3, "window");
            View decorView = window3.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // IMMERSIVE_STICKY keeps both bars hidden after a swipe reveals them. The LAYOUT_*
            // flags lay content out as if the bars were absent, so the layout does not shift when
            // the bars appear.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
