package com.rallevex.mobile_cleaner.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class FragmentViewBindingProperty<F : Fragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {
    /**
     * The binding follows the fragment's view, so it is dropped when the view is destroyed.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        try {
            return thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
