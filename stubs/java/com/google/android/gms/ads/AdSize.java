/* Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), which can't be had here
 * (see MobileAds): a banner's size in dp. */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * The only constant here; Mobile Ads also defines BANNER, LARGE_BANNER and others.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
