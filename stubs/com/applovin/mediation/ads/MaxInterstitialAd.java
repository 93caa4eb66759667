/*
 * Stand-in for AppLovin MAX's interstitial, an ad service that is not rebuilt here. There is no
 * ad network: each load reports a failed load. An ad is ready only after a test's own call to
 * fill(); showAd then reports it displayed, and a test's close() reports it hidden. A destroyed ad
 * reports no more loads.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

  private final String adUnitId;
  private final MaxAd ad;
  private final MaxError error;
  private MaxAdListener listener;
  private boolean ready;

  public MaxInterstitialAd(final String adUnitId, Activity activity) {
    this.adUnitId = adUnitId;
    this.ad = new MaxAd() {
      @Override
      public String getAdUnitId() {
        return adUnitId;
      }
    };
    this.error = new MaxError() {
      @Override
      public String getMessage() {
        return "No ad network";
      }
    };
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdLoadFailed(adUnitId, error);
        }
      }
    });
  }

  public void destroy() {
    listener = null;
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd() {
    if (!ready) {
      listener.onAdDisplayFailed(ad, error);
      return;
    }
    ready = false;
    listener.onAdDisplayed(ad);
  }

  /** A test's call: an ad has arrived. */
  public void fill() {
    ready = true;
    listener.onAdLoaded(ad);
  }

  /** A test's call: the shown ad was closed. */
  public void close() {
    listener.onAdHidden(ad);
  }
}
