/*
 * Walks a file tree depth-first, passing each regular file to onFile.
 */
package com.rallevex.mobile_cleaner.utils

import java.io.File

class TravelFileHelper(
    val onFile: (File) -> Unit,
    val onDir: (File) -> Boolean = {
        false
    }
) {
    fun travelFile(f: File) {
        when {
            f.isFile -> onFile.invoke(f)
            f.isDirectory -> {
                // A true result from onDir skips that directory's contents, and the default never
                // skips.
                if (onDir.invoke(f)) return
                f.listFiles()?.forEach {
                    travelFile(it)
                }
            }
        }
    }
}
