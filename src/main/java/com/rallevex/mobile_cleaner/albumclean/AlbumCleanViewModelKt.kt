package com.rallevex.mobile_cleaner.albumclean

/**
 * Elements are untyped, so callers must check each item's type before use.
 */
typealias BigPictureState = List<Any>
