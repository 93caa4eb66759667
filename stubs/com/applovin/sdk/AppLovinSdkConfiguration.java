/* Stand-in for AppLovin's SDK configuration, an ad service's type that is not rebuilt here. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
