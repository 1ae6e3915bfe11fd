package com.rallevex.mobile_cleaner.file

fun <E> MutableList<E>.replace(index:Int, source:E){
    // Keeps the element at the same position and the list size unchanged. The index must be in
    // range.
    removeAt(index)
    add(index,source)
}
