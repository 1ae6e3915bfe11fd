/*
 * Gives IActivity implementers a zero layout resource and a no-op config hook by default.
 */
package com.rallevex.mobile_cleaner

import silladus.basic.ActivityInitConfig
import silladus.basic.IActivity

interface IAct : IActivity {

    override val layoutRes: Int get() = 0

    override fun onConfigInit(config: ActivityInitConfig) = Unit


}
