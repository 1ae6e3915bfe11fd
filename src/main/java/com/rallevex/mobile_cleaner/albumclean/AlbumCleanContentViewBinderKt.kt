@file:JvmName("AlbumCleanContentViewBinderKt")

package com.rallevex.mobile_cleaner.albumclean

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rallevex.mobile_cleaner.GlideApp
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.utils.getImageUri
import com.rallevex.mobile_cleaner.utils.getVideoUri

/**
 * 为空时类型不起作用
 */
fun ImageView.setData(mediaBean: MediaBean?, type: Int = -1) {
    if (mediaBean == null)
        setImageDrawable(null)
    else {
        // Type 0 loads the image URI; any other value, including the default -1, loads the video
        // URI.
        val uri =
            if (type == 0) mediaBean.getImageUri()
            else mediaBean.getVideoUri()
        GlideApp.with(context)
            .asDrawable()
            .load(uri)
            .error(R.mipmap.ic_launcher)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
    // The view is made visible even when it was cleared.
    visibility = View.VISIBLE
}
