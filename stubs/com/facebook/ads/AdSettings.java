/* Stand-in for Facebook Audience Network's AdSettings, an ad service that is not rebuilt here. */
package com.facebook.ads;

public class AdSettings {

  public static void setDataProcessingOptions(String[] options) {
  }
}
