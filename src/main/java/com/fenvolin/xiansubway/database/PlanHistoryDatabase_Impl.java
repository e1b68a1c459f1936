/*
 * Concrete Room database behind PlanHistoryDatabase. It builds the SQLite open helper that
 * creates, drops and verifies the two history tables, registers those tables with the invalidation
 * tracker, and lazily creates the DAO. When the database file is first made, createAllTables runs
 * the schema and writes the identity hash into room_master_table. On later opens RoomOpenHelper
 * compares that stored hash, and after a migration validateMigration checks the actual tables
 * against the expected schema. clearAllTables and planHistoryDao are the run-time entry points.
 */
package com.fenvolin.xiansubway.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.fenvolin.xiansubway.database.dao.PlanHistoryDao;
import com.fenvolin.xiansubway.database.dao.PlanHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class PlanHistoryDatabase_Impl extends PlanHistoryDatabase {
  /**
   * Volatile so that the DAO built under the lock in planHistoryDao is seen fully by threads that
   * read it without the lock.
   */
  private volatile PlanHistoryDao _planHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_poi_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addressName` TEXT, `address` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `lastQueryTimes` INTEGER NOT NULL, `cityName` TEXT, `cityCode` TEXT)");
        // The unique index on addressName rejects a second row with an existing place name. Under
        // SQLite's rules, NULL names are not counted as duplicates.
        _db.execSQL("CREATE UNIQUE INDEX `index_search_poi_history_table_addressName` ON `search_poi_history_table` (`addressName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startPosition` TEXT NOT NULL, `startLat` REAL NOT NULL, `startLng` REAL NOT NULL, `startType` INTEGER NOT NULL, `endPosition` TEXT, `endLat` REAL NOT NULL, `endLng` REAL NOT NULL, `endType` INTEGER NOT NULL, `lastQueryTimes` INTEGER NOT NULL)");
        // Uniqueness is on the pair, so the same start may appear with different ends. Because
        // endPosition may be NULL, rows with a NULL end never clash with each other.
        _db.execSQL("CREATE UNIQUE INDEX `index_transfer_history_table_startPosition_endPosition` ON `transfer_history_table` (`startPosition`, `endPosition`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, which holds the identity hash that
        // is checked on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                + " VALUES(42, \"7a89266d3c20cb7a4e1f13ff8ed23d70\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table stays, and its row is replaced
        // by the INSERT OR REPLACE when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `search_poi_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_history_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle for the RoomDatabase base class and then sets up invalidation
        // tracking. This happens before any registered callbacks run, so the tables are already
        // tracked when those callbacks query them.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 8 equals the column count. In each Column, the boolean means NOT NULL
        // and the last number is the primary-key position, where 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsSearchPoiHistoryTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchPoiHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchPoiHistoryTable.put("addressName", new TableInfo.Column("addressName", "TEXT", false, 0));
        _columnsSearchPoiHistoryTable.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSearchPoiHistoryTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsSearchPoiHistoryTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsSearchPoiHistoryTable.put("lastQueryTimes", new TableInfo.Column("lastQueryTimes", "INTEGER", true, 0));
        _columnsSearchPoiHistoryTable.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsSearchPoiHistoryTable.put("cityCode", new TableInfo.Column("cityCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchPoiHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchPoiHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesSearchPoiHistoryTable.add(new TableInfo.Index("index_search_poi_history_table_addressName", true, Arrays.asList("addressName")));
        final TableInfo _infoSearchPoiHistoryTable = new TableInfo("search_poi_history_table", _columnsSearchPoiHistoryTable, _foreignKeysSearchPoiHistoryTable, _indicesSearchPoiHistoryTable);
        final TableInfo _existingSearchPoiHistoryTable = TableInfo.read(_db, "search_poi_history_table");
        // TableInfo.equals compares the name, columns, foreign keys and indices with what is read
        // from the file. Any difference, such as a missing unique index, stops the open with this
        // exception.
        if (! _infoSearchPoiHistoryTable.equals(_existingSearchPoiHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle search_poi_history_table(com.fenvolin.xiansubway.database.entity.PoiHistory).\n"
                  + " Expected:\n" + _infoSearchPoiHistoryTable + "\n"
                  + " Found:\n" + _existingSearchPoiHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTransferHistoryTable = new HashMap<String, TableInfo.Column>(10);
        _columnsTransferHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTransferHistoryTable.put("startPosition", new TableInfo.Column("startPosition", "TEXT", true, 0));
        _columnsTransferHistoryTable.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0));
        _columnsTransferHistoryTable.put("startLng", new TableInfo.Column("startLng", "REAL", true, 0));
        _columnsTransferHistoryTable.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0));
        _columnsTransferHistoryTable.put("endPosition", new TableInfo.Column("endPosition", "TEXT", false, 0));
        _columnsTransferHistoryTable.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0));
        _columnsTransferHistoryTable.put("endLng", new TableInfo.Column("endLng", "REAL", true, 0));
        _columnsTransferHistoryTable.put("endType", new TableInfo.Column("endType", "INTEGER", true, 0));
        _columnsTransferHistoryTable.put("lastQueryTimes", new TableInfo.Column("lastQueryTimes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesTransferHistoryTable.add(new TableInfo.Index("index_transfer_history_table_startPosition_endPosition", true, Arrays.asList("startPosition","endPosition")));
        final TableInfo _infoTransferHistoryTable = new TableInfo("transfer_history_table", _columnsTransferHistoryTable, _foreignKeysTransferHistoryTable, _indicesTransferHistoryTable);
        final TableInfo _existingTransferHistoryTable = TableInfo.read(_db, "transfer_history_table");
        if (! _infoTransferHistoryTable.equals(_existingTransferHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle transfer_history_table(com.fenvolin.xiansubway.database.entity.TransferHistoryEntity).\n"
                  + " Expected:\n" + _infoTransferHistoryTable + "\n"
                  + " Found:\n" + _existingTransferHistoryTable);
        }
      }
    }, "7a89266d3c20cb7a4e1f13ff8ed23d70", "905317d10335da927bcd3b04e9936da9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists both tables so that writes to either one notify the observers registered on that
    // table.
    return new InvalidationTracker(this, "search_poi_history_table","transfer_history_table");
  }

  @Override
  public void clearAllTables() {
    // The assertion rejects calls made on the main thread, so this method has to run on a
    // background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both DELETEs run in one transaction, so either both tables are emptied or, if one fails,
      // neither change is committed.
      _db.execSQL("DELETE FROM `search_poi_history_table`");
      _db.execSQL("DELETE FROM `transfer_history_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and VACUUM then shrinks that file. VACUUM cannot run inside a transaction, which is why
      // inTransaction is checked: it can be true when this call is nested in an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlanHistoryDao planHistoryDao() {
    // This is the fast path without locking. The synchronized block re-checks the field, so only
    // one DAO instance is created per database object.
    if (_planHistoryDao != null) {
      return _planHistoryDao;
    } else {
      synchronized(this) {
        if(_planHistoryDao == null) {
          _planHistoryDao = new PlanHistoryDaoImpl(this);
        }
        return _planHistoryDao;
      }
    }
  }
}
