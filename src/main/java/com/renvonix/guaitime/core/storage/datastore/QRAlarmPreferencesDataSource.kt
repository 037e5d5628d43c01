/*
 * Keeps the user's settings in a preferences DataStore under five keys and turns them into
 * UserData. Reads come from one flow that rebuilds the whole UserData from the full preference set
 * on every change. Writes all go through one generic helper that removes the key when given null,
 * so an absent key and a null field mean the same thing.
 */
package com.renvonix.guaitime.core.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.renvonix.guaitime.core.domain.user.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** The user's settings kept as preferences; a key not yet written reads as UserData's default. */
class QRAlarmPreferencesDataSource @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    val userData: Flow<UserData> = dataStore.data.map {
        UserData(
            isIntroductionShown = it[INTRODUCTION_SHOWN] ?: false,
            isOptimizationGuideShown = it[OPTIMIZATION_GUIDE_SHOWN] ?: false,
            defaultCode = it[DEFAULT_CODE],
            nextRatingPromptTimeInMillis = it[NEXT_RATING_PROMPT_TIME],
            isRatingPromptDone = it[RATING_PROMPT_DONE] ?: false,
        )
    }

    suspend fun setIntroductionShown(isShown: Boolean) = set(INTRODUCTION_SHOWN, isShown)

    suspend fun setOptimizationGuideShown(isShown: Boolean) = set(OPTIMIZATION_GUIDE_SHOWN, isShown)

    suspend fun setDefaultCode(code: String?) = set(DEFAULT_CODE, code)

    suspend fun setNextRatingPromptTime(timeInMillis: Long?) = set(NEXT_RATING_PROMPT_TIME, timeInMillis)

    suspend fun setRatingPromptDone(isDone: Boolean) = set(RATING_PROMPT_DONE, isDone)

    private suspend fun <T> set(key: Preferences.Key<T>, value: T?) {
        // edit runs the change as one atomic read-modify-write and suspends until it is saved;
        // removing a key that is not there changes nothing.
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    /**
     * These names are what is stored on disk, so renaming one leaves the values saved under the
     * old name unread.
     */
    private companion object {
        val INTRODUCTION_SHOWN = booleanPreferencesKey("introduction_shown")
        val OPTIMIZATION_GUIDE_SHOWN = booleanPreferencesKey("optimization_guide_shown")
        val DEFAULT_CODE = stringPreferencesKey("default_code")
        val NEXT_RATING_PROMPT_TIME = longPreferencesKey("next_rating_prompt_time")
        val RATING_PROMPT_DONE = booleanPreferencesKey("rating_prompt_done")
    }
}
