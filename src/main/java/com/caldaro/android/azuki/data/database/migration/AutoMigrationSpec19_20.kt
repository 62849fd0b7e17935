package com.caldaro.android.azuki.data.database.migration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 19 to 20 auto-migration: the rebuilt eventV2 and event_card tables and the new
 * group tables need nothing beyond what the generated migration does.
 */
class AutoMigrationSpec19_20 : AutoMigrationSpec
