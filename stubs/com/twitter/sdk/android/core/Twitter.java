// Stand-in for the Twitter kit: holds the settings given at initialize.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    static synchronized TwitterConfig getConfig() {
        if (config == null || config.twitterAuthConfig == null) {
            throw new IllegalStateException("Twitter.initialize must be called first");
        }
        return config;
    }

    public static TwitterAuthConfig getAuthConfig() {
        return getConfig().twitterAuthConfig;
    }
}
