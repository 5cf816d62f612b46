// Stand-in for Google Mobile Ads' AdSize: a banner's size in dp (-1 full width, -2 height of its content).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50), LARGE_BANNER = new AdSize(320, 100),
            MEDIUM_RECTANGLE = new AdSize(300, 250), SEARCH = new AdSize(-1, -2),
            FULL_BANNER = new AdSize(468, 60), LEADERBOARD = new AdSize(728, 90);
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // the banner's height grows with the width asked for, from 50 to 90 dp
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
