package com.rallevex.mobile_cleaner.albumclean

/**
 * One image, video or file. Equality is identity: beans are compared as the same object, and
 * isChecked changes while they sit in lists.
 */
class MediaBean {
    /** MediaStore row id; 0 for a file that was not read from MediaStore. */
    var id: Long = 0L
    var originalPath: String = ""
    /** Size in bytes. */
    var length: Long = 0L
    /** File name shown in lists. */
    var title: String = ""
    /** Last modification time in epoch milliseconds. */
    var modifiedDate: Long = 0L
    var isChecked: Boolean = false
}
