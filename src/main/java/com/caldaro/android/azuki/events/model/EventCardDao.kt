/*
 * Declares the EventCard DAO, which adds nothing of its own to BaseDao.
 */
package com.caldaro.android.azuki.events.model

import com.caldaro.android.azuki.events.data.EventCard
import dao.BaseDao

abstract class EventCardDao: BaseDao<EventCard>()
