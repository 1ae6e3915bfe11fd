package com.rallevex.mobile_cleaner

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would: launches SplashActivity (or the activity named by the system
 * property `screen`), follows it to the screen it ends on, prints that screen's visible texts and
 * saves a PNG of each of its windows under target/screens. Run through the README's start command;
 * its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: SplashActivity::class.java.name
        TestHost.deviceMemory(total = 4L shl 30, available = 3L shl 29)
        @Suppress("UNCHECKED_CAST")
        val activity = TestHost.follow(TestHost.launch(Class.forName(name) as Class<Activity>))
        println("Screen: ${activity.javaClass.name}")
        val dir = File("target/screens").apply { mkdirs() }
        TestHost.windows(activity).forEachIndexed { i, window ->
            TestHost.texts(window).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            window.draw(Canvas(bitmap))
            val file = File(dir, activity.javaClass.simpleName + (if (i == 0) "" else "-dialog$i") + ".png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.absolutePath}")
        }
    }
}
