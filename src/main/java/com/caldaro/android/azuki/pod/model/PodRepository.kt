package com.caldaro.android.azuki.pod.model

import app.request.Response
import com.caldaro.android.azuki.data.models.pod.Pod
import kotlinx.coroutines.flow.Flow

/**
 * Groups (pods) of the signed-in user, as the inbox's search candidates read them.
 */
interface PodRepository {
    fun getUserFollowingPods(): Flow<Response<List<Pod>>>
}
