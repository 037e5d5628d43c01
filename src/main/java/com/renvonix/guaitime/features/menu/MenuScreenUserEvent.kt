package com.renvonix.guaitime.features.menu

/** Except ClearDefaultCodeClicked, the entries only navigate: the screen's host handles them. */
sealed class MenuScreenUserEvent {
    data object ScanDefaultCodeClicked : MenuScreenUserEvent()
    data object ClearDefaultCodeClicked : MenuScreenUserEvent()
    data object IntroductionClicked : MenuScreenUserEvent()
    data object OptimizationClicked : MenuScreenUserEvent()
    data object RateClicked : MenuScreenUserEvent()
}
