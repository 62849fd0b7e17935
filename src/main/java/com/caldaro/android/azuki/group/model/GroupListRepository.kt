package com.caldaro.android.azuki.group.model

import L9.h_2

import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.HostingGroup

import n2.O_2

interface GroupListRepository {
    /**
     * role goes only to the remote mediator; the local table query ignores it.
     */
    fun getFollowingGroupsPaged(
        role: String
    ): h_2<O_2<FollowingGroups>>

    fun getHostingGroupsPaged(): h_2<O_2<HostingGroup>>
}
