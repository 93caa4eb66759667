/*
 * Stand-in for AppLovin's SDK, an ad service that is not rebuilt here: only the members that
 * MainActivity calls. There is no ad network; initialising reports an empty configuration.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

  private static AppLovinSdk instance;

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public void setMediationProvider(String provider) {
  }

  public void initializeSdk(final SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
      }
    });
  }
}
