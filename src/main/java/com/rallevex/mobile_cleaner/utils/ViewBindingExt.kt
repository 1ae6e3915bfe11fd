/*
 * Wraps a binding in a ViewHolder either as an extension or as a plain call; the JvmName keeps the
 * two JVM signatures distinct.
 */
package com.rallevex.mobile_cleaner.utils

import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> T.bindToViewHolder() = ViewHolder<T>(this)
@JvmName("bindToViewHolderOf") fun <T : ViewBinding> bindToViewHolder(binding: T) = ViewHolder<T>(binding)
