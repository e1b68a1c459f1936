/*
 * Room DAO for the qr_code_seed table, with every method suspending: fetch the row with the
 * largest systemTime as a list of at most one, update or insert with REPLACE on conflict, and
 * delete all rows.
 */
package app.storage.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import bridato.metro.xian.data.QrCodeSeed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface QrCodeSeedDao {

  @Query("SELECT * FROM qr_code_seed ORDER BY systemTime DESC LIMIT 1")
  Object getLatest(Continuation<? super List<QrCodeSeed>> continuation);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  Object update(QrCodeSeed bean, Continuation<? super Integer> continuation);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insert(QrCodeSeed t, Continuation<? super Long> continuation);

  @Query("DELETE FROM qr_code_seed")
  Object deleteAll(Continuation<? super Unit> continuation);
}
