/*
 * Stream, size and media URI helpers that work through the app-wide context.
 * getFileInputStreamFromUri opens a content URI, transferStream can then copy the stream into
 * memory, and the MediaBean extensions choose the URI form by platform version.
 */
package com.rallevex.mobile_cleaner.utils

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.Formatter
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import silladus.basic.util.AppContext

/**
 * Exceptions from close are swallowed, and a null argument is a no-op.
 */
fun close(closeable: Closeable?) {
    if (null != closeable) {
        try {
            closeable.close()
        } catch (ignored: Exception) {}
    }
}

fun formatSize(size: Long): String = Formatter.formatFileSize(AppContext.get(), size)
@JvmName("formatSizeOf") fun Long.formatSize(): String = formatSize(this)

fun getFileInputStreamFromUri(uri: Uri): InputStream? {
    // Returns null when the resolver gives no descriptor or opening fails, for example because the
    // file is missing.
    return try {
        val afd = AppContext.get().contentResolver.openAssetFileDescriptor(uri, "r")
        afd?.createInputStream()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun transferStream(src: InputStream?): ByteArrayInputStream? {
    if (src == null) return null
    return try {
        ByteArrayOutputStream().use { bos ->
            val buffer = ByteArray(1024)
            var len: Int
            // Reads 1024-byte chunks until read returns -1 at the end of the stream. The whole
            // content is held in memory, and any read error returns null.
            while (src.read(buffer).also { len = it } > 0) {
                bos.write(buffer, 0, len)
            }
            bos.flush()
            ByteArrayInputStream(bos.toByteArray())
        }
    } catch (ignored: Exception) {
        null
    }
}

fun MediaBean.getImageUri(): Uri {
    // From Android 10 the item is addressed by its MediaStore id, so id 42 is appended to the
    // external images URI. Earlier versions use a file URI built from originalPath.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
            .appendPath(id.toString()).build()
    } else {
        Uri.fromFile(File(originalPath))
    }
}

fun MediaBean.getVideoUri(): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
            .appendPath(id.toString()).build()
    } else {
        Uri.fromFile(File(originalPath))
    }
}
