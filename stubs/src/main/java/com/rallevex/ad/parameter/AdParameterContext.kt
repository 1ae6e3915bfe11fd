// Stand-in for the maker's ad SDK state: only whether the (stand-in) SDK was started.
package com.rallevex.ad.parameter

object AdParameterContext {
    /** True once AdManager.init ran (the app calls it from App.initSdk). */
    var isSdkInit: Boolean = false
        internal set
}
