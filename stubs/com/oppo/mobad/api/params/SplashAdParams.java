/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.params;

/**
 * The stand-in SDK does not use the fetch timeout, so it is not kept.
 */
public class SplashAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long value) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
