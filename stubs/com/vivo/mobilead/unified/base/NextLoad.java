// Stand-in helper for the vivo ad stand-ins: what a test set for the next ad load, a failure or a bid.
// Nothing in the program sets it; without it every load succeeds with no bid.
package com.vivo.mobilead.unified.base;

public final class NextLoad {
    public static VivoAdError failure;
    public static int price;
    public static String priceLevel = "";

    private NextLoad() {
    }
}
