package cc.vv.lklibrary.db.help;

import android.database.sqlite.SQLiteDatabase;

import cc.vv.lkbasecomponent.base.app.LKBaseApplication;
import cc.vv.lklibrary.db.operate.DBTableOperate;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's SQLite database on ORMLite: a new database gets a table for each class given; an
 * older version is brought up by update.
 */
public class DBBaseOpenHelper extends OrmLiteSqliteOpenHelper {
    private final Class[] tables;

    public DBBaseOpenHelper(String name, int version, Class... tables) {
        super(LKBaseApplication.getApplication(), name, null, version);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        for (Class table : tables) {
            DBTableOperate.getInstance().createTable(connectionSource, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        update(database, connectionSource, oldVersion, newVersion);
    }

    /**
     * Brings a database of oldVersion up to newVersion.
     */
    protected void update(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
