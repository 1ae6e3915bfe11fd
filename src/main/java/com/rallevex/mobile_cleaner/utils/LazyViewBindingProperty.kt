/*
 * Builds the binding from its owner on the first read and returns the cached instance after that;
 * clear drops it so the next read builds a new one.
 */
package com.rallevex.mobile_cleaner.utils

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class LazyViewBindingProperty<R : Any, V : ViewBinding>(private val viewBinder: (R) -> V) :
    ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    override fun getValue(thisRef: R, property: KProperty<*>): V =
        viewBinding ?: viewBinder(thisRef).also {
            viewBinding = it
        }

    override fun clear() {
        viewBinding = null
    }
}
