package com.renvonix.sdk.lc;

/**
 * Answer of {@link AdConfig#getConfig}: whether ads are on.
 */
public interface AdConfigInterface {
    void isAdConfig(boolean isConfig);
}
