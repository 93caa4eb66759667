/*
 * Stand-in for AppLovin MAX's banner view, an ad service that is not rebuilt here. There is no ad
 * network: the view stays empty, and each load reports a failed load to its listener until the
 * view is destroyed.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {

  private final String adUnitId;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  public void destroy() {
    listener = null;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdLoadFailed(adUnitId, new MaxError() {
            @Override
            public String getMessage() {
              return "No ad network";
            }
          });
        }
      }
    });
  }
}
