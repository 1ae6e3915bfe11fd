package com.rallevex.mobile_cleaner

/**
 * The app as Robolectric hosts it. Robolectric runs the main looper on the test thread, so
 * ExceptionProxy's endless nested Looper.loop() would hold that thread for good; everything else
 * App starts runs as on a device.
 */
class TestApp : App() {
    override fun initExceptionProxy() = Unit
}
