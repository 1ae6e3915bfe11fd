package com.rallevex.mobile_cleaner.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding from the activity's inflater on first read; the activity still calls
 * setContentView(binding.root) itself.
 */
fun <A : ComponentActivity, V : ViewBinding> A.viewBinding(
    inflate: (LayoutInflater) -> V
): ViewBindingProperty<A, V> = ActivityViewBindingProperty { activity: A ->
    inflate(activity.layoutInflater)
}

/**
 * Binds the fragment's existing view through the binding class's static bind(View), so it can
 * only be read while the view exists.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified V : ViewBinding> Fragment.viewBindingFragment(): ViewBindingProperty<Fragment, V> {
    val bind = V::class.java.getMethod("bind", View::class.java)
    val viewBinder = { fragment: Fragment -> bind.invoke(null, fragment.requireView()) as V }
    return if (this is DialogFragment) {
        DialogFragmentViewBindingProperty<DialogFragment, V>(viewBinder) as ViewBindingProperty<Fragment, V>
    } else {
        FragmentViewBindingProperty(viewBinder)
    }
}

fun getLayoutInflater(activity: Activity): LayoutInflater = activity.layoutInflater
