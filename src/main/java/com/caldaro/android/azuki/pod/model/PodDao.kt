package com.caldaro.android.azuki.pod.model

import androidx.room.Dao
import com.caldaro.android.azuki.data.models.pod.Pod
import dao.BaseDao

/**
 * Cached groups (table pod); the writes come from BaseDao.
 */
@Dao
abstract class PodDao : BaseDao<Pod>()
