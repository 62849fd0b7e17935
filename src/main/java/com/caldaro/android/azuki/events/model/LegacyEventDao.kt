/*
 * Room DAO for the legacy Event model, declaring nothing itself and inheriting all operations from
 * BaseDao.
 */
package com.caldaro.android.azuki.events.model

import androidx.room.Dao
import com.caldaro.android.azuki.data.models.event.Event
import dao.BaseDao

@Dao
abstract class LegacyEventDao : BaseDao<Event>()
