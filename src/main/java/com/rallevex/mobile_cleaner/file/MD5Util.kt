package com.rallevex.mobile_cleaner.file

import java.io.File
import java.security.MessageDigest

object MD5Util {
    /**
     * The MD5 of the file's whole content as 32 lowercase hex digits. Read errors are thrown to
     * the caller.
     */
    fun getFileMD5String(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var len: Int
            while (input.read(buffer).also { len = it } > 0) {
                digest.update(buffer, 0, len)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
