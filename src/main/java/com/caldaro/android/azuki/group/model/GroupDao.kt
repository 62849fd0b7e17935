/*
 * Adds a lookup of one Group by id, or null, to BaseDao.
 */
package com.caldaro.android.azuki.group.model

import dao.BaseDao

import com.caldaro.android.azuki.group.data.Group

abstract class GroupDao : BaseDao<Group>() {

    abstract fun getById(id: Int): Group?

}
