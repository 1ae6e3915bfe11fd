// Stand-in for the maker's ad SDK: names the remote-config key an ad settings field is read from.
// Nothing reads it here.
package com.rallevex.ad.parameter.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonKey(val key: String)
