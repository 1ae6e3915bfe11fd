/*
 * Helpers that read sizes, drawables, colors and strings through the app-wide context, plus view
 * layout and class-check helpers.
 */
package com.rallevex.mobile_cleaner.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import silladus.basic.util.AppContext
import silladus.basic.util.DrawableUtil

fun dp2px(dpValue: Float) =
    DrawableUtil.dp2px(AppContext.get(), dpValue)
/**
 * JvmName keeps this extension and the top-level function from compiling to the same static JVM
 * signature; the other "Of" pairs need it for the same reason.
 */
@JvmName("dp2pxOf") fun Float.dp2px(): Int = dp2px(this)

fun getAppCompatDrawable(@DrawableRes id: Int): Drawable? {
    return AppCompatResources.getDrawable(AppContext.get(), id)
}
@JvmName("getAppCompatDrawableOf") fun Int.getAppCompatDrawable(): Drawable? = getAppCompatDrawable(this)

fun getAppCompatColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(AppContext.get(), id)
}

fun getString(id: Int): String = StringUtils.getString(id)
@JvmName("getStringOf") fun Int.getString(): String = getString(this)

fun FrameLayout.layoutBannerAd(
    banner: View,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0
) {
    // Clearing first leaves the banner as the only child, centered at its own size inside the
    // given margins.
    removeAllViews()
    val params = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
    params.gravity = Gravity.CENTER
    banner.layoutParams = params
    addView(banner)
}

val Number.dp
    get() = (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

fun Any.isInstanceFor(clazzName: String): Boolean {
    // Any failure, such as an unknown class name, yields false.
    return runCatching { Class.forName(clazzName).isInstance(this) }.getOrNull() == true
}
