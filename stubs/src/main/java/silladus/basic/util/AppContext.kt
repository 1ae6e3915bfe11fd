// Stand-in for the silladus.basic library's AppContext: holds the Application, which the app's
// Application class sets when it starts.
package silladus.basic.util

import android.app.Application

object AppContext {
    private lateinit var application: Application

    /** The Application set by [set]; throws if none was set yet. */
    @JvmStatic
    fun get(): Application = application

    @JvmStatic
    fun set(application: Application) {
        this.application = application
    }
}
