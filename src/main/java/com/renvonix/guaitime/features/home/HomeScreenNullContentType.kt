/*
 * Content-type function that ignores its item and returns null for every entry.
 */
package com.renvonix.guaitime.features.home

object HomeScreenNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
