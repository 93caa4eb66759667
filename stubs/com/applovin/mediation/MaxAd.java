/* Stand-in for AppLovin MAX's ad, an ad service's type that is not rebuilt here. */
package com.applovin.mediation;

public interface MaxAd {
  String getAdUnitId();
}
