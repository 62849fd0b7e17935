package com.caldaro.android.azuki.pod.model

import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.data.models.pod.UserPodProfile
import dao.BaseDao

/**
 * The signed-in user's standing per group (table user_pod_profile).
 */
@Dao
abstract class UserPodProfileDao : BaseDao<UserPodProfile>() {

    /**
     * Clears the stored profiles of every pod at once. As a suspend function, it must be called
     * from a coroutine.
     */
    @Query("DELETE FROM user_pod_profile")
    abstract suspend fun deleteAll()
}
