package config;

/** Counts the ad-gated screen changes. */
public final class AdConfig {
    public static int counter;
}
