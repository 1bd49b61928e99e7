package cc.vv.lklibrary.db.operate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.vv.lklibrary.log.LogOperate;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Changes to the database's tables.
 */
public class DBTableOperate {
    private static DBTableOperate mInstance;

    public static synchronized DBTableOperate getInstance() {
        if (mInstance == null) {
            mInstance = new DBTableOperate();
        }
        return mInstance;
    }

    /** Creates the class's table unless it is there. */
    public void createTable(ConnectionSource connectionSource, Class<?> table) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, table);
        } catch (SQLException e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /** Adds a column of the type, with the default value, unless the table has it already. */
    public void columnAdd(SQLiteDatabase db, String table, String column, String type, String defaultValue) {
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                    return;
                }
            }
        }
        // SQLite takes no parameter in a column's DEFAULT, so the value is quoted as a literal.
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type
                + " DEFAULT '" + defaultValue.replace("'", "''") + "'");
    }
}
