/*
 * Checks the settings pages under Robolectric: the five rows of the settings list and the intent
 * each row starts, the browse page two of them lead to, and the feedback form posting to a local
 * MockWebServer. Started intents are read from the shadow application rather than run, so the
 * tests never depend on an outside app handling them. root returns an activity's inflated layout
 * so that a view binding can be attached to it.
 */
package com.rallevex.mobile_cleaner.setting

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.rallevex.mobile_cleaner.BrowseActivity
import com.rallevex.mobile_cleaner.MainActivity
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.databinding.ActivityBaseBinding
import com.rallevex.mobile_cleaner.databinding.ActivityFeedbackBinding
import com.rallevex.mobile_cleaner.databinding.ActivityMainBinding
import com.rallevex.mobile_cleaner.databinding.ActivitySettingBinding
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The first child of the content frame is the layout the activity set as its content.
     */
    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun settingRowsOpenTheirPages() {
        val main = TestHost.launch(MainActivity::class.java)
        ActivityMainBinding.bind(root(main)).icSetting.performClick()
        val setting = TestHost.follow(main)
        assertTrue(setting is SettingActivity)
        val rows = ActivitySettingBinding.bind(root(setting)).recyclerView
        val labels = listOf(R.string.share_to_friend, R.string.praise, R.string.feedback,
            R.string.privacy_policy, R.string.user_agreement).map { app.getString(it) }
        // The rows appear in exactly this order, and the clicks by index below depend on it.
        assertEquals(labels, TestHost.texts(rows))

        // Clicks each row in turn and takes the intent it started. nextStartedActivity also
        // removes that intent, so each entry comes from its own click.
        val started = (0 until 5).map { i ->
            rows.getChildAt(i).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, started[0].action)
        // Sharing goes through a chooser that wraps a SEND intent. Its text is share_content with
        // the share URL filled in.
        val share = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.share_content, app.getString(R.string.share_url)),
            share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Intent.ACTION_VIEW, started[1].action)
        // The praise row opens this package's store page through a market: URI.
        assertEquals("market://details?id=${app.packageName}", started[1].dataString)
        assertEquals(FeedbackActivity::class.java.name, started[2].component!!.className)
        // Both document rows open BrowseActivity with the row label as the title and the
        // configured URL with "Mobile Cleaner" appended.
        for ((intent, label, url) in listOf(
            Triple(started[3], labels[3], app.getString(R.string.privacy_policy_url) + "Mobile Cleaner"),
            Triple(started[4], labels[4], app.getString(R.string.user_agreement_url) + "Mobile Cleaner"),
        )) {
            assertEquals(BrowseActivity::class.java.name, intent.component!!.className)
            assertEquals(label, intent.getStringExtra("title"))
            assertEquals(url, intent.getStringExtra("url"))
        }

        // The browse page shows the title and loads the url.
        val browse = TestHost.launch(BrowseActivity::class.java, started[3])
        val page = ActivityBaseBinding.bind(root(browse))
        assertEquals(labels[3], page.titleBar.tvTitle.text.toString())
        // The WebView is the first child of the base layout's content area, and its shadow records
        // the last URL it loaded.
        assertEquals(started[3].getStringExtra("url"), shadowOf(page.content.getChildAt(0) as WebView).lastLoadedUrl)

        // A row whose target no app can open shows the error as a toast.
        shadowOf(app).checkActivities(true)
        rows.getChildAt(1).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        // The app catches that failure and shows it as a toast instead of starting anything.
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackIsPostedToTheServer() {
        // The server listens where the one setting, feedback_url, points.
        val url = app.getString(R.string.feedback_url).toHttpUrl()
        val server = MockWebServer()
        server.enqueue(MockResponse())
        // Binds to the exact host and port of feedback_url, so the app posts there unchanged.
        server.start(InetAddress.getByName(url.host), url.port)
        val feedback = TestHost.launch(FeedbackActivity::class.java)
        val form = ActivityFeedbackBinding.bind(root(feedback))
        try {
            form.btnCommit.performClick()
            assertEquals(app.getString(R.string.feedback_tip1), ShadowToast.getTextOfLatestToast())
            // An empty form is rejected on the device with feedback_tip1, and no request reaches
            // the server.
            assertEquals(0, server.requestCount)

            form.etContent.setText("slow scan")
            form.etEmail.setText("me@example.com")
            form.btnCommit.performClick()
            // Waits for the toast because the post finishes off the main thread. A successful post
            // also finishes the page.
            assertTrue(TestHost.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.thank_feedback) })
            assertTrue(feedback.isFinishing)
            assertEquals(1, server.requestCount)
            val request = server.takeRequest()
            assertEquals("POST", request.method)
            assertEquals(url.encodedPath, request.path)
            // The body is form-encoded: the space becomes + and @ becomes %40.
            assertEquals("content=slow+scan&email=me%40example.com", request.body.readUtf8())
        } finally {
            // Shutting down here means the retry below finds nothing listening.
            server.shutdown()
        }

        // With the server down: the network error, and the page stays open to try again.
        val again = TestHost.launch(FeedbackActivity::class.java)
        val form2 = ActivityFeedbackBinding.bind(root(again))
        form2.etContent.setText("slow scan")
        form2.btnCommit.performClick()
        assertTrue(TestHost.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.feedback_network_error) })
        assertFalse(again.isFinishing)
        // After the failure the submit button is enabled again, so the user can send once more.
        assertTrue(form2.btnCommit.isEnabled)
    }
}
