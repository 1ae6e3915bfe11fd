/*
 * A read-only property delegate that gives an owner R a binding V and also exposes clear().
 */
package com.rallevex.mobile_cleaner.utils

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<in R, out V : ViewBinding> : ReadOnlyProperty<R, V> {
    fun clear()
}
