// Stand-in for the host's image loader: it shows the placeholder and keeps the URL; it fetches
// no image.
package com.tencent.news.dynamicload.bridge.image;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.news.model.pojo.ImageType;

public class DLAsyncImageViewProxy {
    private final ImageView imageView;
    private DLDecodeOption decodeOption;

    public DLAsyncImageViewProxy(Context context, ImageView imageView, ImageView.ScaleType scaleType) {
        this.imageView = imageView;
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
    }

    public void setUrl(String url, ImageType type, int placeholderResId) {
        imageView.setImageResource(placeholderResId);
        imageView.setContentDescription(url);
    }

    public void setDecodeOption(DLDecodeOption decodeOption) {
        this.decodeOption = decodeOption;
    }
}
