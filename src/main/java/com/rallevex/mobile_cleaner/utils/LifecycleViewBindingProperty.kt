package com.rallevex.mobile_cleaner.utils

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Keeps the binding until the owner's lifecycle is destroyed. Subclasses say which lifecycle
 * owner the binding follows.
 */
abstract class LifecycleViewBindingProperty<in R : Any, out V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        viewBinding?.let { return it }

        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        // Read after the owner is destroyed, the binding is handed out but not kept.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroyLifecycleObserver(this))
            viewBinding = binding
        }
        return binding
    }

    @MainThread
    override fun clear() {
        viewBinding = null
    }

    private class ClearOnDestroyLifecycleObserver(
        private val property: LifecycleViewBindingProperty<*, *>
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Posted, so code that runs in the owner's own onDestroy can still read the binding.
            mainHandler.post { property.clear() }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
