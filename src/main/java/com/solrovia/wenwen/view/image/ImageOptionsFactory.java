/*
 * Builds new image display options on each call. They show the avatar drawable while loading, for
 * an empty URI and on failure, and cache images in memory and on disk.
 */
package com.solrovia.wenwen.view.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solrovia.wenwen.R;

public class ImageOptionsFactory {

    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar)
                .showImageForEmptyUri(R.drawable.avatar).showImageOnFail(R.drawable.avatar)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
