/*
 * Declares the reads and writes of the user's settings: one flow of the whole UserData and a
 * suspending setter for each of its fields.
 */
package com.renvonix.guaitime.core.domain.user

import kotlinx.coroutines.flow.Flow

interface UserDataRepository {
    val userData: Flow<UserData>

    suspend fun setIntroductionShown(isShown: Boolean)

    suspend fun setOptimizationGuideShown(isShown: Boolean)

    /** null removes the default code. */
    suspend fun setDefaultCode(code: String?)

    suspend fun setNextRatingPromptTime(timeInMillis: Long?)

    suspend fun setRatingPromptDone(isDone: Boolean)
}
