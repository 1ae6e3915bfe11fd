/*
 * Sends the user's feedback text and e-mail to a server and reports the outcome. The commit click
 * checks for text, disables the button, runs post on the IO dispatcher and handles the result back
 * on the main thread. On success it thanks the user and closes the screen. On failure it restores
 * the button and shows a network error. post returns true only for a 2xx status. runCatching turns
 * any exception thrown during the request into false.
 */
package com.rallevex.mobile_cleaner.setting

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ActivityFeedbackBinding
import com.rallevex.mobile_cleaner.utils.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends the feedback text and e-mail as a form-encoded HTTP POST to R.string.feedback_url.
 */
class FeedbackActivity : AppCompatActivity(), IAct {

    private val binding by viewBinding(ActivityFeedbackBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.tvTitle.text = getString(R.string.feedback)
        binding.titleBar.icBack.onSingleClick { onBackPressed() }

        binding.btnCommit.setOnClickListener {
            // Trimmed first, so text made only of spaces counts as empty: the tip is shown and
            // nothing is sent. The e-mail is sent as typed, even when empty.
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                Toast.makeText(this@FeedbackActivity, getString(R.string.feedback_tip1), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val email = binding.etEmail.text.toString().trim()
            val url = getString(R.string.feedback_url)

            // Disabled before the request starts, so a second tap cannot send the same text again
            // while the first request runs; it is enabled again only on failure.
            binding.btnCommit.isEnabled = false
            binding.btnCommit.text = getString(R.string.dialog_info_feedback)
            // lifecycleScope ties the work to the activity, so once the activity is destroyed the
            // toast and button updates after withContext are not run.
            lifecycleScope.launch {
                val sent = withContext(Dispatchers.IO) {
                    // A malformed URL, a timeout or any I/O error becomes false, so the user gets
                    // the network-error toast instead of a crash.
                    runCatching { post(url, content, email) }.getOrDefault(false)
                }
                if (sent) {
                    Toast.makeText(this@FeedbackActivity, getString(R.string.thank_feedback), Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    binding.btnCommit.isEnabled = true
                    binding.btnCommit.text = getString(R.string.commit)
                    Toast.makeText(this@FeedbackActivity, getString(R.string.feedback_network_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * True when the server answers 2xx.
     */
    private fun post(url: String, content: String, email: String): Boolean {
        // Each field is URL-encoded as UTF-8, so '&', '=' or non-ASCII text cannot break the form;
        // for example, "a&b" is sent as "a%26b".
        val body = "content=" + URLEncoder.encode(content, "UTF-8") +
                "&email=" + URLEncoder.encode(email, "UTF-8")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            // use closes the stream, which finishes the body before responseCode is read.
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            // Reading responseCode sends the request and waits for the status. A 3xx, 4xx or 5xx
            // answer gives false.
            return connection.responseCode in 200..299
        } finally {
            // In finally, so the connection is released both on return and when an exception
            // passes up to runCatching.
            connection.disconnect()
        }
    }
}
