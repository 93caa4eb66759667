/* Stand-in for AppLovin MAX's error, an ad service's type that is not rebuilt here. */
package com.applovin.mediation;

public interface MaxError {
  String getMessage();
}
