package com.renvonix.guaitime.app

/**
 * Navigation routes of MainActivity and AlarmActivity, and their argument names (which the view
 * models read from their SavedStateHandle).
 */
object Destinations {
    const val ALARM_ID = "alarmId"
    const val IS_FOR_ALARM = "isForAlarm"

    const val HOME = "home"
    const val ADD_EDIT_ALARM = "add_edit_alarm?$ALARM_ID={$ALARM_ID}"
    const val MENU = "menu"
    const val INTRODUCTION = "introduction"
    const val OPTIMIZATION = "optimization"
    const val RATE = "rate"
    const val CUSTOM_CODE_SCANNER = "custom_code_scanner?$IS_FOR_ALARM={$IS_FOR_ALARM}"

    const val ALARM = "alarm"
    const val DISABLE_ALARM_SCANNER = "disable_alarm_scanner"
}
