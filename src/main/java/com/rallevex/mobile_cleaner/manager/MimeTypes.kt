/*
 * Classifies files by the extension after the last dot, lowercased before it is matched against
 * fixed sets, so "MP4" and "mp4" match alike. Each is-check tests one set, and getIconForExt maps
 * an extension to a drawable resource id.
 */
package com.rallevex.mobile_cleaner.manager

import com.rallevex.mobile_cleaner.R
import java.io.File

/**
 * File kinds by extension, compared without case.
 */
object MimeTypes {
    private val VIDEO = setOf("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "webm", "m4v")
    private val DOC = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    private val PACKAGE = setOf("zip", "rar", "7z", "tar", "gz", "apk")
    private val MUSIC = setOf("mp3", "wav", "flac", "aac", "ogg", "m4a", "amr")
    private val PIC = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
    private val CONFIG = setOf("json", "ini", "conf", "cfg")

    fun isVideo(file: File) = file.extension.lowercase() in VIDEO

    fun isDoc(file: File) = file.extension.lowercase() in DOC

    fun isPackage(file: File) = file.extension.lowercase() in PACKAGE

    /**
     * The type_ drawable for an extension given without its dot, or 0 when none fits.
     */
    fun getIconForExt(extension: String?): Int {
        // A null extension becomes empty, matches no branch and returns 0.
        val ext = extension.orEmpty().lowercase()
        // Branch order matters: apk is in PACKAGE but is caught first, and pdf is in DOC but is
        // caught before DOC. For example, "APK" gives type_apk, "zip" gives type_package and
        // "docx" gives type_note.
        return when {
            ext == "apk" -> R.drawable.type_apk
            ext in PACKAGE -> R.drawable.type_package
            ext == "pdf" -> R.drawable.type_pdf
            ext in DOC || ext == "log" -> R.drawable.type_note
            ext in VIDEO -> R.drawable.type_video
            ext in MUSIC -> R.drawable.type_music
            ext in PIC -> R.drawable.type_pic
            ext == "html" || ext == "htm" -> R.drawable.type_html
            ext == "xml" -> R.drawable.type_xml
            ext in CONFIG -> R.drawable.type_config
            else -> 0
        }
    }
}
