// Stand-in for the host's image decode options.
package com.tencent.news.dynamicload.bridge.image;

public class DLDecodeOption {
    public boolean isRoundCorner;
    public boolean isRoundInBitmap;
}
