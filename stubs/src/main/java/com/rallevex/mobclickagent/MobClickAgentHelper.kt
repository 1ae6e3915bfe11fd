// Stand-in for the maker's analytics helper: sends nothing. It keeps in memory what it is sent,
// so tests can read it: events as (event id, label or null), pages as (action, page name).
package com.rallevex.mobclickagent

import android.content.Context

object MobClickAgentHelper {
    private val sentEvents = mutableListOf<Pair<String, String?>>()
    private val sentPages = mutableListOf<Pair<String, String>>()

    /** True once [init] ran (the app calls it from App.initSdk). Recording does not wait for it. */
    var isInit: Boolean = false
        private set

    /** Events so far, oldest first: (event id, label), the label null for an event sent without one. */
    val events: List<Pair<String, String?>>
        @Synchronized get() = sentEvents.toList()

    /** Page records so far, oldest first: ("start" | "end" | "resume" | "pause", page name). */
    val pages: List<Pair<String, String>>
        @Synchronized get() = sentPages.toList()

    fun init(context: Context) {
        isInit = true
    }

    @Synchronized
    fun onEvent(context: Context, eventId: String) {
        sentEvents += eventId to null
    }

    @Synchronized
    fun onEvent(context: Context, eventId: String, label: String) {
        sentEvents += eventId to label
    }

    @Synchronized
    fun onPageStart(page: String) {
        sentPages += "start" to page
    }

    @Synchronized
    fun onPageEnd(page: String) {
        sentPages += "end" to page
    }

    /** Recorded under [context]'s class name. */
    @Synchronized
    fun onResume(context: Context) {
        sentPages += "resume" to context.javaClass.simpleName
    }

    @Synchronized
    fun onPause(context: Context) {
        sentPages += "pause" to context.javaClass.simpleName
    }
}
