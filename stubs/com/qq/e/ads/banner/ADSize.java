/*
 * Stand-in for the ad SDK, which no registry here serves: a banner's size in dp.
 */
package com.qq.e.ads.banner;

public class ADSize {

    public static final ADSize BANNER = new ADSize(320, 50);

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
