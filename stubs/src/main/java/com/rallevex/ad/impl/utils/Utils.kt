// Stand-in for the maker's ad SDK helpers: only isCN, decided from the locale's country.
package com.rallevex.ad.impl.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat

object Utils {
    /** True when [context]'s first configured locale has the country CN. */
    @JvmStatic
    fun isCN(context: Context): Boolean =
        ConfigurationCompat.getLocales(context.resources.configuration)[0]?.country == "CN"
}
