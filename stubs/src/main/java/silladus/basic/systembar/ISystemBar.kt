// Stand-in for the silladus.basic library's ISystemBar: the system bar look an activity gets
// (colours, light bars, whether content stays clear of the bars). ActivityInitConfig applies it.
package silladus.basic.systembar

interface ISystemBar {
    /** Status bar colour (a colour value, not a resource id). */
    fun statusBarColor(): Int

    /** Navigation bar colour (a colour value, not a resource id). */
    fun getNavigationBarColor(): Int

    /** True keeps the content laid out clear of the system bars; false draws it behind them. */
    fun isClipToPadding(): Boolean

    /** True for a light navigation bar, i.e. dark navigation icons. */
    fun lightNavigationBar(): Boolean

    /** True for a light status bar, i.e. dark status icons. */
    fun lightStatusBar(): Boolean
}
