// Stand-in for the GDT ad SDK: the requested size of a native express ad (the placeholder keeps its own).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;

    public ADSize(int width, int height) {
    }
}
