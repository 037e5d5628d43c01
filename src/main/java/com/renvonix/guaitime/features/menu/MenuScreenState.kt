/*
 * Menu state: the stored default code, or null when none is set.
 */
package com.renvonix.guaitime.features.menu

data class MenuScreenState(val defaultCode: String? = null)
