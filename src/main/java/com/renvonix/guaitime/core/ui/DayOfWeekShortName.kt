package com.renvonix.guaitime.core.ui

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** The day's short name in the default locale, e.g. "Mon". */
fun DayOfWeek.shortName(): String = getDisplayName(TextStyle.SHORT, Locale.getDefault())
