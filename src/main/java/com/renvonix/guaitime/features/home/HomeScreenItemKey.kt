/*
 * Maps a list index to an item key by applying key to items[index].
 */
package com.renvonix.guaitime.features.home

class HomeScreenItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
