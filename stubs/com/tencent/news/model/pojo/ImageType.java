// Stand-in for the host's image size classes.
package com.tencent.news.model.pojo;

public enum ImageType {
    SMALL_IMAGE
}
