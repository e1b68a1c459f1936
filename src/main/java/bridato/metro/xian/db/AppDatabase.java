/*
 * Declares the Room database that holds the qr_code_seed and poi tables and gives out one shared
 * instance of it. Callers go through Companion.getDatabase. On first use it builds the database
 * against the application context from BaseApplication and keeps it in the volatile instance
 * field. Later calls return that same object.
 */
package bridato.metro.xian.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.storage.dao.PoiDao;
import app.storage.dao.QrCodeSeedDao;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.MyPoiItem;
import bridato.metro.xian.data.QrCodeSeed;

@Database(entities = {QrCodeSeed.class, MyPoiItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance;

    public abstract QrCodeSeedDao qrCodeSeedDao();

    public abstract PoiDao poiDao();

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final AppDatabase buildDatabase(Context context) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "xa_metro_app.db");
            // With fallbackToDestructiveMigration, a version change that has no migration drops
            // and recreates both tables, so stored seeds and POIs are lost.
            RoomDatabase build = builder.fallbackToDestructiveMigration().build();
            return (AppDatabase) build;
        }

        public final AppDatabase getDatabase() {
            AppDatabase database = AppDatabase.getInstance();
            if (database == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                synchronized (this) {
                    database = AppDatabase.getInstance();
                    if (database == null) {
                        Companion companion = Companion;
                        AppDatabase buildDatabase = companion.buildDatabase(BaseApplication.Companion.getInstance());
                        AppDatabase.setInstance(buildDatabase);
                        database = buildDatabase;
                    }
                }
            }
            return database;
        }
    }

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase appDatabase) {
        instance = appDatabase;
    }
}
