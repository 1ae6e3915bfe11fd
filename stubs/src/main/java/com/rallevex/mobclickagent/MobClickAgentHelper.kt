// Stand-in for the maker's analytics helper: takes the app's calls and sends nothing.
package com.rallevex.mobclickagent

import android.content.Context

object MobClickAgentHelper {

    fun init(context: Context) = Unit

    fun onEvent(context: Context, eventId: String) = Unit

    fun onEvent(context: Context, eventId: String, label: String) = Unit

    fun onPageStart(page: String) = Unit

    fun onPageEnd(page: String) = Unit

    fun onResume(context: Context) = Unit

    fun onPause(context: Context) = Unit
}
