/*
 * Implements AppDatabase for Room: it creates the two DAOs lazily, says how the SQLite file is
 * created, validated and opened, registers the tables for change tracking, and can wipe all rows.
 * createOpenHelper wraps a RoomOpenHelper delegate, and Room calls its callbacks when the file is
 * first created, opened, migrated or destructively reset. The identity strings passed with the
 * delegate are checked against the one stored in room_master_table. Each table is described three
 * times: in the create SQL, in the validation TableInfo and in the invalidation tracker list. All
 * three must stay in step with each other and with the QrCodeSeed and MyPoiItem entities.
 */
package bridato.metro.xian.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.dao.PoiDao;
import app.storage.dao.PoiDaoImpl;
import app.storage.dao.QrCodeSeedDao;
import app.storage.dao.QrCodeSeedDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, created on the first poiDao call. It is volatile so that a reference set under
     * the lock is seen by threads that read it outside the lock.
     */
    public volatile PoiDao poiDaoImpl;

    public volatile QrCodeSeedDao qrCodeSeedDaoImpl;

    @Override
    public QrCodeSeedDao qrCodeSeedDao() {
        // Once the DAO exists this returns without locking. The null check is repeated inside the
        // synchronized block so that two racing callers create only one instance.
        if (qrCodeSeedDaoImpl != null) {
            return qrCodeSeedDaoImpl;
        }
        synchronized (this) {
            if (qrCodeSeedDaoImpl == null) {
                qrCodeSeedDaoImpl = new QrCodeSeedDaoImpl(this);
            }
            return qrCodeSeedDaoImpl;
        }
    }

    @Override
    public PoiDao poiDao() {
        // Same double-checked creation as qrCodeSeedDao, locking on this database object.
        if (poiDaoImpl != null) {
            return poiDaoImpl;
        }
        synchronized (this) {
            if (poiDaoImpl == null) {
                poiDaoImpl = new PoiDaoImpl(this);
            }
            return poiDaoImpl;
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must match the @Database version on AppDatabase. A mismatch on an
        // existing file leads to migration handling, which the builder in AppDatabase sets to
        // destructive.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, which matches the notNull flags checked in
                // onValidateSchema. The single-column primary key allows one row per
                // userPrivateKey value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_code_seed` (`userPrivateKey` TEXT NOT NULL, `seed` TEXT NOT NULL, `autoRefreshTime` INTEGER NOT NULL, `clickRefreshTime` INTEGER NOT NULL, `offlineSeedCount` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `systemTime` INTEGER NOT NULL, PRIMARY KEY(`userPrivateKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`poiId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `title` TEXT NOT NULL, `typeCode` TEXT NOT NULL, `snippet` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`poiId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema identity that later opens compare. It must equal the first
                // string passed after the delegate, or the file is treated as having a different
                // schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3128a17a05e065a96afa96802bb77488')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration. After both tables are dropped, each registered
                // callback gets onDestructiveMigration, and createAllTables then rebuilds the
                // schema.
                _db.execSQL("DROP TABLE IF EXISTS `qr_code_seed`");
                _db.execSQL("DROP TABLE IF EXISTS `poi`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is recorded and the invalidation tracker is set up before the
                // user callbacks run, so the tracker is ready when they get the database.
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
                // Removes any FTS sync triggers before a migration; neither table here is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Expected shape of qr_code_seed. Each Column gives the name, the SQLite affinity,
                // the NOT NULL flag and the primary-key position (1 for the key column, 0
                // otherwise). A capacity of 7 fits the seven columns.
                HashMap<String, TableInfo.Column> _columnsQrCodeSeed = new HashMap<String, TableInfo.Column>(7);
                _columnsQrCodeSeed.put("userPrivateKey", new TableInfo.Column("userPrivateKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("seed", new TableInfo.Column("seed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("autoRefreshTime", new TableInfo.Column("autoRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("clickRefreshTime", new TableInfo.Column("clickRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("offlineSeedCount", new TableInfo.Column("offlineSeedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCodeSeed.put("systemTime", new TableInfo.Column("systemTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeSeed = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesQrCodeSeed = new HashSet<TableInfo.Index>(0);
                TableInfo _infoQrCodeSeed = new TableInfo("qr_code_seed", _columnsQrCodeSeed, _foreignKeysQrCodeSeed, _indicesQrCodeSeed);
                // TableInfo.read inspects the table actually in the file. equals compares columns,
                // foreign keys and indices, so any drift fails validation with an Expected/Found
                // message instead of opening.
                TableInfo _existingQrCodeSeed = TableInfo.read(_db, "qr_code_seed");
                if (!_infoQrCodeSeed.equals(_existingQrCodeSeed)) {
                    return new RoomOpenHelper.ValidationResult(false, "qr_code_seed(bridato.metro.xian.data.QrCodeSeed).\n"
                            + " Expected:\n" + _infoQrCodeSeed + "\n"
                            + " Found:\n" + _existingQrCodeSeed);
                }
                // Same check for poi: latitude and longitude must be REAL, time INTEGER, and poiId
                // holds primary-key position 1.
                HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(7);
                _columnsPoi.put("poiId", new TableInfo.Column("poiId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("typeCode", new TableInfo.Column("typeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPoi.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysPoi = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(0);
                TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
                TableInfo _existingPoi = TableInfo.read(_db, "poi");
                if (!_infoPoi.equals(_existingPoi)) {
                    return new RoomOpenHelper.ValidationResult(false, "poi(bridato.metro.xian.data.MyPoiItem).\n"
                            + " Expected:\n" + _infoPoi + "\n"
                            + " Found:\n" + _existingPoi);
                }
                // Both tables matched, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3128a17a05e065a96afa96802bb77488", "cbe91d57c090bc574ed4295fd5740f85");
        // The helper takes the database name from the configuration, so the file name given in
        // AppDatabase.buildDatabase is the one opened here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can only watch the tables listed here. A new table must be added, or queries
        // on it will never be invalidated.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qr_code_seed","poi");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because deleting rows and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so the tables are emptied together or, if a
            // statement fails, left as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `qr_code_seed`");
            _db.execSQL("DELETE FROM `poi`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is forced. VACUUM shrinks the file
            // only when no outer transaction is still open, because VACUUM cannot run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
