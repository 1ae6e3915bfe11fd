/*
 * Gives ISystemBar a white status bar and a white navigation bar with light styles for both and
 * clip-to-padding on. The status color comes from a resource through the context; the navigation
 * color is the Color.WHITE constant.
 */
package com.rallevex.mobile_cleaner

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import silladus.basic.systembar.ISystemBar

class SystemBarConfig(private val context: Context) : ISystemBar {
    override fun statusBarColor(): Int {
        return ContextCompat.getColor(context, R.color.white)
    }

    override fun getNavigationBarColor(): Int {
        return Color.WHITE
    }

    override fun isClipToPadding(): Boolean {
        return true
    }

    override fun lightNavigationBar(): Boolean {
        return true
    }

    override fun lightStatusBar(): Boolean {
        return true
    }
}
