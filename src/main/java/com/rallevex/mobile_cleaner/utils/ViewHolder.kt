package com.rallevex.mobile_cleaner.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView holder that keeps the item's binding; the item view is the binding's root.
 */
class ViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
