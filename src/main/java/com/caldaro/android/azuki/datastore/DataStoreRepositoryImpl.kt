/*
 * Turns each String name into a typed Preferences key at call time and reads or writes it in one
 * DataStore file. Reads take one snapshot, and writes use edit, which applies the change
 * atomically and suspends until it is saved.
 */
package com.caldaro.android.azuki.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * Declared top-level, so every instance shares one DataStore for this file; DataStore allows only
 * one active instance per file in a process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "caldaro_preferences")

/**
 * [DataStoreRepository] on the app's Preferences DataStore.
 */
class DataStoreRepositoryImpl(context: Context) : DataStoreRepository {

    private val dataStore = context.applicationContext.dataStore

    private suspend fun <T> read(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    override suspend fun getString(key: String): String? = read(stringPreferencesKey(key))

    override suspend fun putString(key: String, value: String) = write(stringPreferencesKey(key), value)

    override suspend fun getLong(key: String): Long? = read(longPreferencesKey(key))

    override suspend fun putLong(key: String, value: Long) = write(longPreferencesKey(key), value)

    override suspend fun getBoolean(key: String): Boolean? = read(booleanPreferencesKey(key))

    override suspend fun putBoolean(key: String, value: Boolean) = write(booleanPreferencesKey(key), value)

    override suspend fun remove(key: String) {
        // Keys are typed but only a name is given, so every key with that name is removed,
        // whatever its type; filter builds a list first, so the map is not changed while it is
        // being iterated.
        dataStore.edit { preferences ->
            preferences.asMap().keys.filter { it.name == key }.forEach { preferences.remove(it) }
        }
    }
}
