/*
 * Holds ad settings, each property bound to a JSON key by @JsonKey: per-page Boolean switches,
 * integer intervals and two platform switches. The companion keeps one shared instance that only
 * set can replace, and getPlatform turns the two platform switches into a code.
 */
package com.rallevex.mobile_cleaner.ad

import com.rallevex.ad.impl.utils.Utils
import com.rallevex.ad.parameter.BaseAdsParameter
import com.rallevex.ad.parameter.annotation.JsonKey
import silladus.basic.util.AppContext

data class AdParameter(
    @JsonKey(key = "S.Ad.智能清理页")
    var pageSmartClean: Boolean = true,
    @JsonKey(key = "S.Ad.相册清理页")
    var pageAlbumClean: Boolean = true,
    @JsonKey(key = "S.Ad.设置页")
    var pageSetting: Boolean = true,
    @JsonKey(key = "S.Ad.软件卸载页")
    var pageUninstall: Boolean = true,
    @JsonKey(key = "S.Ad.重复文件页")
    var pageRepeatFile: Boolean = true,
    @JsonKey(key = "S.Ad.空文件夹清理页")
    var pageEmptyFoldClean: Boolean = true,
    @JsonKey(key = "S.Ad.定时清理页")
    var pageScheduleClean: Boolean = true,
    @JsonKey(key = "S.Ad.首页")
    var pageHome: Boolean = true,


    @JsonKey(key = "p1-1")
    var p1 :String = "",

    @JsonKey(key = "p2-1")
    var launchInterval: Int = 5,
    @JsonKey(key = "p2-2")
    var toggleInterval: Int = 5,
    @JsonKey(key = "p2-3")
    var ramCleanInterval: Int = 10,
    @JsonKey(key = "p2-4")
    var smartCleanInterval: Int = 10,
    @JsonKey(key = "p2-5")
    var albumCleanInterval: Int = 10,
    @JsonKey(key = "p2-6")
    var repeatCleanInterval: Int = 10,
    @JsonKey(key = "p2-7")
    var uninstallCleanInterval: Int = 10,
    @JsonKey(key = "p2-8")
    var emptyFoldCleanInterval: Int = 10,

    @JsonKey(key = "p3-1")
    var admobEnable: Boolean = false,
    @JsonKey(key = "p3-2")
    var planeEnable: Boolean = false,
    ) : BaseAdsParameter() {

    companion object {
        /**
         * Until set is called, readers get the defaults, so both platform switches are off and
         * getPlatform returns 0.
         */
        var parameters = AdParameter()
            private set
        fun set(src: AdParameter) {
            parameters = src
        }
    }

    // Returns 3 when the plane platform applies, 1 for AdMob only, 0 when both are off.
    fun getPlatform() = when {
        // With both platforms enabled the device region decides: isCN true gives 3, otherwise 1.
        admobEnable && planeEnable -> {
            if (Utils.isCN(AppContext.get())) {
                3
            } else {
                1
            }
        }

        // A single enabled platform is chosen without checking the region.
        admobEnable -> 1
        planeEnable -> 3
        else -> 0
    }
}
