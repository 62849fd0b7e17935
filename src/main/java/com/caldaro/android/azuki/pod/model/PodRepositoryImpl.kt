package com.caldaro.android.azuki.pod.model

import app.request.Response
import app.request.requestFlow
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.network.ApiService
import kotlinx.coroutines.flow.Flow

class PodRepositoryImpl(
    private val apiService: ApiService,
    private val database: CaldaroDatabase
) : PodRepository {

    override fun getUserFollowingPods(): Flow<Response<List<Pod>>> {
        return requestFlow("user_following_pods_request") {
            apiService.getUserFollowingPods().successData.pods
        }
    }
}
