package app.storage.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import kotlin.coroutines.Continuation;

/**
 * Defines the insert operation shared by the DAOs.
 *
 * @param <T> type of the entity
 */
public interface BaseDao<T> {
  /**
   * REPLACE deletes any existing row with the same key, so insert also overwrites.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insert(T t, Continuation<? super Long> continuation);

}
