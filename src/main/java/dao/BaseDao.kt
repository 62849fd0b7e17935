/*
 * Declares single and list inserts that Room implements for each DAO extending it.
 */
package dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * The writes every Room DAO of the app shares; Room generates them in each DAO's _Impl.
 */
abstract class BaseDao<T> {

    /**
     * REPLACE removes any existing row with the same primary or unique key before inserting the
     * new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(data: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<T>)
}
