package com.caldaro.android.azuki.group.model

import E8.a_2

import com.caldaro.android.azuki.group.data.Group

abstract class GroupDao : a_2<Group>() {

    /**
     * Returns null when no row in `group` has this id.
     */
    abstract fun getById(id: Int): Group?

}
