package com.renvonix.guaitime.core.domain.user

/**
 * The user's settings. nextRatingPromptTimeInMillis is null until a prompt is planned;
 * isRatingPromptDone means the user rated or declined for good, so no prompt comes again.
 */
data class UserData(
    val isIntroductionShown: Boolean = false,
    val isOptimizationGuideShown: Boolean = false,
    val defaultCode: String? = null,
    val nextRatingPromptTimeInMillis: Long? = null,
    val isRatingPromptDone: Boolean = false,
)
