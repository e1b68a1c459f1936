/*
 * Implements the Room database over two history tables: searched places in
 * search_poi_history_table and start-to-end trips in travel_history_table. createOpenHelper wraps
 * a RoomOpenHelper delegate at schema version 1. The delegate creates the tables and their unique
 * indexes, checks on open that the live schema matches the expected columns and indexes, and
 * forwards create, open and destructive-migration events to registered callbacks. The invalidation
 * tracker watches both tables, each DAO is created lazily under a lock, and clearAllTables empties
 * both tables in one transaction before compacting the file.
 */
package com.fenvolin.buslineplan.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.plan.base.dao.SearchPoiHistoryDao;
import lib.plan.base.dao.SearchPoiHistoryDaoImpl;
import lib.plan.base.dao.TravelHistoryDao;
import lib.plan.base.dao.TravelHistoryDaoImpl;

public final class PlanHistoryDatabase_Impl extends PlanHistoryDatabase {
  /**
   * volatile lets the unlocked first read in searchPoiHistoryDao see an instance assigned inside
   * the lock.
   */
  public volatile SearchPoiHistoryDao _searchPoiHistoryDao;

  public volatile TravelHistoryDao _travelHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first string after the delegate equals the identity
    // hash inserted into room_master_table below; Room compares the two on open to detect a schema
    // change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is filled by AUTOINCREMENT. address is the only nullable column, matching its false
        // notNull flag in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_poi_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addressName` TEXT NOT NULL, `address` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `lastQueryTimes` INTEGER NOT NULL)");
        // A second row with the same addressName conflicts, so each place name appears at most
        // once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_poi_history_table_addressName` ON `search_poi_history_table` (`addressName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `travel_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startPosition` TEXT NOT NULL, `startLat` REAL NOT NULL, `startLng` REAL NOT NULL, `startType` INTEGER NOT NULL, `endPosition` TEXT NOT NULL, `endLat` REAL NOT NULL, `endLng` REAL NOT NULL, `endType` INTEGER NOT NULL, `lastQueryTimes` INTEGER NOT NULL)");
        // Uniqueness is on the pair: a trip from A to B and one from B to A are separate rows, but
        // A to B twice conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_travel_history_table_startPosition_endPosition` ON `travel_history_table` (`startPosition`, `endPosition`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row with id 42, so rerunning creation overwrites it instead
        // of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e80dd0404ed65141898bd9a61173e4c9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_poi_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `travel_history_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when none were registered. Otherwise each callback is called in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, notNull and primary-key position; id has position 1
        // and every other column 0. TableInfo.read loads the live table, and equals compares
        // columns, foreign keys and indices.
        final HashMap<String, TableInfo.Column> _columnsSearchPoiHistoryTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchPoiHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPoiHistoryTable.put("addressName", new TableInfo.Column("addressName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPoiHistoryTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPoiHistoryTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPoiHistoryTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchPoiHistoryTable.put("lastQueryTimes", new TableInfo.Column("lastQueryTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchPoiHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchPoiHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesSearchPoiHistoryTable.add(new TableInfo.Index("index_search_poi_history_table_addressName", true, Arrays.asList("addressName")));
        final TableInfo _infoSearchPoiHistoryTable = new TableInfo("search_poi_history_table", _columnsSearchPoiHistoryTable, _foreignKeysSearchPoiHistoryTable, _indicesSearchPoiHistoryTable);
        final TableInfo _existingSearchPoiHistoryTable = TableInfo.read(_db, "search_poi_history_table");
        // Returns at the first mismatch, so a bad search table stops the travel table from being
        // checked. The message carries both schemas side by side.
        if (! _infoSearchPoiHistoryTable.equals(_existingSearchPoiHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_poi_history_table(com.fenvolin.buslineplan.model.SearchPoiHistory).\n"
                  + " Expected:\n" + _infoSearchPoiHistoryTable + "\n"
                  + " Found:\n" + _existingSearchPoiHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTravelHistoryTable = new HashMap<String, TableInfo.Column>(10);
        _columnsTravelHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("startPosition", new TableInfo.Column("startPosition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("startLng", new TableInfo.Column("startLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("endPosition", new TableInfo.Column("endPosition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("endLng", new TableInfo.Column("endLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("endType", new TableInfo.Column("endType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTravelHistoryTable.put("lastQueryTimes", new TableInfo.Column("lastQueryTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTravelHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTravelHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesTravelHistoryTable.add(new TableInfo.Index("index_travel_history_table_startPosition_endPosition", true, Arrays.asList("startPosition","endPosition")));
        final TableInfo _infoTravelHistoryTable = new TableInfo("travel_history_table", _columnsTravelHistoryTable, _foreignKeysTravelHistoryTable, _indicesTravelHistoryTable);
        final TableInfo _existingTravelHistoryTable = TableInfo.read(_db, "travel_history_table");
        if (! _infoTravelHistoryTable.equals(_existingTravelHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "travel_history_table(com.fenvolin.buslineplan.model.TravelHistory).\n"
                  + " Expected:\n" + _infoTravelHistoryTable + "\n"
                  + " Found:\n" + _existingTravelHistoryTable);
        }
        // Both tables matched, so the open proceeds with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e80dd0404ed65141898bd9a61173e4c9", "ef71f8dcd79dccbf97e676cb71795b1e");
    // configuration.name is the database file name; SupportSQLiteOpenHelper opens an in-memory
    // database when it is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite backend is chosen where the
    // database is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the two named
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_poi_history_table","travel_history_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called from the main thread, unless main-thread queries were allowed in the Room
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_poi_history_table`");
      _db.execSQL("DELETE FROM `travel_history_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even on failure. The full checkpoint moves write-ahead-log
      // content into the main file. SQLite refuses VACUUM inside a transaction, so it runs only
      // when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchPoiHistoryDao searchPoiHistoryDao() {
    // The fast path reads the volatile field without locking. The null check is repeated inside
    // the lock so two threads cannot both construct a DAO.
    if (_searchPoiHistoryDao != null) {
      return _searchPoiHistoryDao;
    } else {
      synchronized(this) {
        if(_searchPoiHistoryDao == null) {
          _searchPoiHistoryDao = new SearchPoiHistoryDaoImpl(this);
        }
        return _searchPoiHistoryDao;
      }
    }
  }

  @Override
  public TravelHistoryDao travelHistoryDao() {
    if (_travelHistoryDao != null) {
      return _travelHistoryDao;
    } else {
      synchronized(this) {
        if(_travelHistoryDao == null) {
          // Same double-checked creation as searchPoiHistoryDao, guarded by the same lock on this.
          _travelHistoryDao = new TravelHistoryDaoImpl(this);
        }
        return _travelHistoryDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // match them against the supplied type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchPoiHistoryDao.class, SearchPoiHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TravelHistoryDao.class, TravelHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
