package com.renvonix.guaitime.features.rate

sealed class RateScreenUserEvent {
    /** The host opens the store page. */
    data object RateNowClicked : RateScreenUserEvent()
    data object LaterClicked : RateScreenUserEvent()
    data object NeverClicked : RateScreenUserEvent()
}
