/*
 * Narrows the multitype binder so its holder is ViewHolder over binding V.
 */
package com.rallevex.mobile_cleaner.utils

import androidx.viewbinding.ViewBinding

abstract class ItemViewBinder<T, V : ViewBinding> : com.drakeet.multitype.ItemViewBinder<T, ViewHolder<V>>()
