/*
 * Implements QrCodeSeedDao on a RoomDatabase, turning each QrCodeSeed into bound statement
 * parameters and each cursor row back into a new QrCodeSeed. The constructor prepares an insert
 * adapter, an update adapter keyed on userPrivateKey, and a shared delete statement that the
 * methods reuse. Every method hands a Callable to CoroutinesRoom.execute, which runs it for the
 * suspending caller. Write methods pass true so the work runs as a transaction, while getLatest
 * passes false. Cursors, queries and shared statements are released in finally blocks whether the
 * work succeeds or throws.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bridato.metro.xian.data.QrCodeSeed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class QrCodeSeedDaoImpl implements QrCodeSeedDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<QrCodeSeed> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<QrCodeSeed> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement clearStatement;

  public QrCodeSeedDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Uses INSERT OR REPLACE, so a row whose key matches an existing row replaces it instead of
    // failing the insert.
    this.insertionAdapter = new EntityInsertionAdapter<QrCodeSeed>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `qr_code_seed` (`userPrivateKey`,`seed`,`autoRefreshTime`,`clickRefreshTime`,`offlineSeedCount`,`expireTime`,`systemTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCodeSeed entity) {
        // Only the two string columns can bind NULL. The five numeric fields are bound with
        // bindLong and always get a value.
        if (entity.getUserPrivateKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUserPrivateKey());
        }
        if (entity.getSeed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSeed());
        }
        stmt.bindLong(3, entity.getAutoRefreshTime());
        stmt.bindLong(4, entity.getClickRefreshTime());
        stmt.bindLong(5, entity.getOfflineSeedCount());
        stmt.bindLong(6, entity.getExpireTime());
        stmt.bindLong(7, entity.getSystemTime());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<QrCodeSeed>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE finds the target row by userPrivateKey. If a constraint conflict
        // arises, the conflicting row is replaced rather than the update aborting.
        return "UPDATE OR REPLACE `qr_code_seed` SET `userPrivateKey` = ?,`seed` = ?,`autoRefreshTime` = ?,`clickRefreshTime` = ?,`offlineSeedCount` = ?,`expireTime` = ?,`systemTime` = ? WHERE `userPrivateKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCodeSeed entity) {
        if (entity.getUserPrivateKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUserPrivateKey());
        }
        if (entity.getSeed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSeed());
        }
        stmt.bindLong(3, entity.getAutoRefreshTime());
        stmt.bindLong(4, entity.getClickRefreshTime());
        stmt.bindLong(5, entity.getOfflineSeedCount());
        stmt.bindLong(6, entity.getExpireTime());
        stmt.bindLong(7, entity.getSystemTime());
        // Position 8 binds the key again for WHERE. A null key gives `userPrivateKey = NULL`,
        // which matches no row, so the update changes 0 rows.
        if (entity.getUserPrivateKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserPrivateKey());
        }
      }
    };
    // Compiled once and handed to each deleteAll call through acquire and release.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM qr_code_seed";
        return _query;
      }
    };
  }

  @Override
  public Object getLatest(final Continuation<? super List<QrCodeSeed>> $completion) {
    final String _sql = "SELECT * FROM qr_code_seed ORDER BY systemTime DESC LIMIT 1";
    // Acquired outside the Callable and released in its finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passes false, so this plain read runs without opening a transaction.
    return CoroutinesRoom.execute(database, false, new Callable<List<QrCodeSeed>>() {
      @Override
      public List<QrCodeSeed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userPrivateKey");
          final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfAutoRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRefreshTime");
          final int _cursorIndexOfClickRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickRefreshTime");
          final int _cursorIndexOfOfflineSeedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineSeedCount");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTime");
          // LIMIT 1 caps the list at one element. An empty table yields an empty list, so callers
          // must check its size before taking the first item.
          final List<QrCodeSeed> _result = new ArrayList<QrCodeSeed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QrCodeSeed _item;
            final String _tmpUserPrivateKey;
            _tmpUserPrivateKey = _cursor.getString(_cursorIndexOfUserPrivateKey);
            final String _tmpSeed;
            _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
            final long _tmpAutoRefreshTime;
            _tmpAutoRefreshTime = _cursor.getLong(_cursorIndexOfAutoRefreshTime);
            final long _tmpClickRefreshTime;
            _tmpClickRefreshTime = _cursor.getLong(_cursorIndexOfClickRefreshTime);
            final int _tmpOfflineSeedCount;
            // offlineSeedCount is read as an int here, while bind writes it with bindLong.
            _tmpOfflineSeedCount = _cursor.getInt(_cursorIndexOfOfflineSeedCount);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            final long _tmpSystemTime;
            _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
            _item = new QrCodeSeed(_tmpUserPrivateKey,_tmpSeed,_tmpAutoRefreshTime,_tmpClickRefreshTime,_tmpOfflineSeedCount,_tmpExpireTime,_tmpSystemTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final QrCodeSeed bean, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle runs the update adapter and returns how many rows it changed. The result is 0
          // when no row has this userPrivateKey.
          final int _total = deletionOrUpdateAdapter.handle(bean);
          // Without this call, endTransaction in the finally block rolls the update back.
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final QrCodeSeed t, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the rowid of the written row. Under REPLACE, an existing row with the same key
          // is deleted first and a new row is written.
          final Long _result = insertionAdapter.insertAndReturnId(t);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and released only after the
        // transaction ends, including when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows is discarded, and the caller receives Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
