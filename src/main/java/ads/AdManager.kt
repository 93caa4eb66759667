/*
 * Keeps one app-wide interstitial and one banner view for the MAX mediation SDK and reacts to
 * their load and display callbacks. showInterstitial covers the screen with a progress dialog and
 * posts InterstitialShower on the main-thread handler, which dismisses the dialog and shows the ad
 * a second later. A failed load posts InterstitialReloader after a growing delay, and a hidden or
 * failed-to-display ad is reloaded at once. adView and interstitialAd must be assigned before
 * attachBanner or showInterstitial run, because both are used without null checks.
 */
package ads

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.util.DialogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import dp.status.pictures.profile.R
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

@Suppress("MemberVisibilityCanBePrivate")

object AdManager : MaxAdListener, MaxAdViewAdListener {

        /**
         * attachBanner moves this one view into whatever layout it is given.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField var adView: MaxAdView? = null

        lateinit var interstitialAd: MaxInterstitialAd

        /**
         * Main-looper handler, so the delayed reload and show runnables run on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())

        /**
         * Counts consecutive load failures to set the retry delay, and is reset by a successful
         * load.
         */
        var failureCount = 0.0

        /**
         * True from showInterstitial's progress dialog until InterstitialShower runs.
         */
        var interstitialPending = false


    /**
     * Posted by onAdLoadFailed once the backoff delay has passed.
     */
    private object InterstitialReloader : Runnable {

        override fun run() {

            AdManager.also {

                interstitialAd.loadAd()

            }

        }

    }

    /**
     * Posted by showInterstitial to run 1000 ms later.
     */
    private object InterstitialShower : Runnable {

        override fun run() {

            DialogUtils.dialog?.dismiss()

            AdManager.also {

                // Clearing the flag lets the next showInterstitial call open a new dialog.
                interstitialPending = false

                interstitialAd.showAd()

            }

        }

    }

    /**
     * Does nothing unless an ad is ready and none is already pending. When one is ready, context
     * must be non-null. A full-screen, non-cancelable progress dialog covers the screen for 1
     * second, then InterstitialShower dismisses it and shows the ad.
     */
    fun showInterstitial(context: Context?) {

        interstitialAd.also {

            // The pending flag stops a second call within the one-second window from stacking
            // another dialog and another delayed show.
            if (it.isReady && !interstitialPending) {

                DialogUtils.dialog = Dialog(context!!)

                with(DialogUtils.dialog!!) {

                    requestWindowFeature(Window.FEATURE_NO_TITLE)

                    with(window!!) {

                        // Transparent background, so only the progress layout shows over the
                        // activity.
                        setBackgroundDrawable(

                            ColorDrawable(

                                ContextCompat.getColor(

                                    context, android.R.color.transparent

                                )

                            )

                        )

                    }

                    setCancelable(false)

                    setContentView(R.layout.progress_dialog)

                    show()

                    // Sets the size after show() so the dialog fills the whole screen.
                    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

                }

                interstitialPending = true

                handler.postDelayed(InterstitialShower, 1000)

            }

        }

    }

    fun attachBanner(bannerRoot: RelativeLayout) {

        // A View can have only one parent and addView throws otherwise, so the banner is detached
        // from its previous layout first.
        adView!!.apply {

            if (parent != null) {

                (parent as ViewGroup).removeView(this)

            }

        }

        bannerRoot.addView(adView!!)

    }

    override fun onAdLoaded(ad: MaxAd?) {

        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        if (ad?.adUnitId != "YOUR_AD_UNIT_ID") failureCount = 0.0

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

        if (adUnitId != "YOUR_AD_UNIT_ID") {

            // The first failure waits 2^1 = 2 s and the third waits 2^3 = 8 s. The seventh and
            // every later failure wait 64 s.
            ++failureCount

            // Retry with exponential backoff, capped at 2^6 seconds
            handler.postDelayed(

                InterstitialReloader, TimeUnit.SECONDS
                    .toMillis(
                        2.0.pow(min(6.0, failureCount)).toLong()
                    )

            )

        }

    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

        // A failed display leaves no ad ready, so a new one is requested at once without backoff.
        if (ad?.adUnitId != "YOUR_AD_UNIT_ID") interstitialAd.loadAd()

    }

    override fun onAdHidden(ad: MaxAd?) {

        // Once the user closes the ad, the next one is loaded for a later showInterstitial call.
        if (ad?.adUnitId != "YOUR_AD_UNIT_ID") interstitialAd.loadAd()

    }

    /**
     * The remaining callbacks need no action.
     */
    override fun onAdClicked(ad: MaxAd?) {}

    override fun onAdDisplayed(ad: MaxAd?) {}

    override fun onAdExpanded(ad: MaxAd?) {}

    override fun onAdCollapsed(ad: MaxAd?) {}

}
