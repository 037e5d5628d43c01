/*
 * Serves the user's settings by passing every read and write straight to the preferences data
 * source. userData is the source's own flow, and each setter forwards its argument unchanged, so a
 * null code or prompt time removes the stored key rather than storing a value.
 */
package com.renvonix.guaitime.core.data

import com.renvonix.guaitime.core.domain.user.UserData
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import com.renvonix.guaitime.core.storage.datastore.QRAlarmPreferencesDataSource
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class UserDataRepositoryImpl @Inject constructor(
    private val dataSource: QRAlarmPreferencesDataSource,
) : UserDataRepository {
    override val userData: Flow<UserData> = dataSource.userData

    override suspend fun setIntroductionShown(isShown: Boolean) = dataSource.setIntroductionShown(isShown)

    override suspend fun setOptimizationGuideShown(isShown: Boolean) = dataSource.setOptimizationGuideShown(isShown)

    override suspend fun setDefaultCode(code: String?) = dataSource.setDefaultCode(code)

    override suspend fun setNextRatingPromptTime(timeInMillis: Long?) = dataSource.setNextRatingPromptTime(timeInMillis)

    override suspend fun setRatingPromptDone(isDone: Boolean) = dataSource.setRatingPromptDone(isDone)
}
