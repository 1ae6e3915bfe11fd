/*
 * Chooses the lifecycle owner for a dialog fragment's view-binding property: the fragment itself
 * while it shows as a dialog, otherwise its view lifecycle.
 */
package com.rallevex.mobile_cleaner.utils

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class DialogFragmentViewBindingProperty<F : DialogFragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return if (thisRef.showsDialog) thisRef
        else {
            try {
                thisRef.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                // viewLifecycleOwner throws before the view exists or after it is destroyed; this
                // rethrow gives a more specific message.
                throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
            }
        }
    }
}
