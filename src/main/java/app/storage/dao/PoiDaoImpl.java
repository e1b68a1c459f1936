/*
 * Implements PoiDao on a RoomDatabase by binding MyPoiItem fields into prepared SQL and reading
 * cursor rows back into new MyPoiItem objects. The constructor builds reusable statement adapters
 * once, and each method then borrows one of them or acquires a fresh query. Insert is a suspending
 * call that runs inside a transaction. deleteAll and getRecentPois block the calling thread. Each
 * method releases the statement or cursor it takes in a finally block, so resources go back even
 * when the SQL throws.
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

import bridato.metro.xian.data.MyPoiItem;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PoiDaoImpl implements PoiDao {
  public final RoomDatabase database;

  /**
   * Writes one row with INSERT OR REPLACE, so a row whose key conflicts with an existing one
   * replaces it instead of failing.
   */
  public final EntityInsertionAdapter<MyPoiItem> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<MyPoiItem> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement clearStatement;

  public PoiDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MyPoiItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `poi` (`poiId`,`latitude`,`longitude`,`title`,`typeCode`,`snippet`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPoiItem entity) {
        // Parameter positions 1 to 7 follow the column list in createQuery. Nullable strings bind
        // SQL NULL, while latitude, longitude and time are primitives and always bind a value.
        if (entity.getPoiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPoiId());
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getTypeCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTypeCode());
        }
        if (entity.getSnippet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSnippet());
        }
        stmt.bindLong(7, entity.getTime());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<MyPoiItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `poi` SET `poiId` = ?,`latitude` = ?,`longitude` = ?,`title` = ?,`typeCode` = ?,`snippet` = ?,`time` = ? WHERE `poiId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPoiItem entity) {
        if (entity.getPoiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPoiId());
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getTypeCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTypeCode());
        }
        if (entity.getSnippet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSnippet());
        }
        stmt.bindLong(7, entity.getTime());
        // Position 8 binds poiId again for the WHERE clause. When poiId is null, `poiId = NULL` is
        // never true in SQL, so such an update changes no rows.
        if (entity.getPoiId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPoiId());
        }
      }
    };
    // The statement is compiled once and reused by every deleteAll call: acquire hands it out and
    // release returns it.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM POI";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MyPoiItem t, Continuation<? super Long> $completion) {
    // The true flag runs the callable as a transaction. The returned Long is the rowid SQLite
    // gives the written row.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertionAdapter.insertAndReturnId(t);
          // Marking success before endTransaction commits the write. If insertAndReturnId throws,
          // this step is skipped and the finally block rolls the write back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int deleteAll() {
    // Throws if called from inside a suspending transaction, because this method blocks the thread
    // instead of suspending.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The release runs even when the delete throws, so the shared statement is available for the
      // next call.
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<MyPoiItem> getRecentPois() {
    // Returns up to ten rows, newest time first. With three stored rows the list has three
    // entries, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM POI ORDER BY time DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // getCount sizes the list up front, so the list does not grow while rows are added.
      final List<MyPoiItem> _result = new ArrayList<MyPoiItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyPoiItem _item;
        final String _tmpPoiId;
        _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTypeCode;
        _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        final String _tmpSnippet;
        _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Values are passed in the same order as the INSERT column list.
        _item = new MyPoiItem(_tmpPoiId,_tmpLatitude,_tmpLongitude,_tmpTitle,_tmpTypeCode,_tmpSnippet,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
