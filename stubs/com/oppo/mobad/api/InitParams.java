/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api;

/**
 * The stand-in SDK does not use the debug flag, so it is not kept.
 */
public class InitParams {
    public static class Builder {
        public Builder setDebug(boolean value) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
