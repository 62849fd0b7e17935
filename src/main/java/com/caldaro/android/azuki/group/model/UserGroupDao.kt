/*
 * Declares the data access for UserGroupDetails: lookup by group id and a suspending delete.
 */
package com.caldaro.android.azuki.group.model

import dao.BaseDao

import com.caldaro.android.azuki.group.data.UserGroupDetails

public abstract class UserGroupDao : BaseDao<UserGroupDetails>() {
    public abstract fun getByGroupId(groupId: Int): UserGroupDetails?

    public abstract suspend fun deleteAll()
}
