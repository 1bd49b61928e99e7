/*
 * Opens the app's single local SQLite database through an ORMLite-based helper, registering the
 * seven table classes it maps. getInstance lazily builds one shared helper with the fixed name and
 * version. update carries an older schema forward one version step at a time.
 */
package cc.vv.baselibrary.db;

import android.database.sqlite.SQLiteDatabase;

import cc.vv.baselibrary.db.daTable.HistoryRecordTable;
import cc.vv.baselibrary.db.daTable.LeagueActionTable;
import cc.vv.baselibrary.db.daTable.LeagueBeanData;
import cc.vv.baselibrary.db.daTable.PersonPlayerObjBean;
import cc.vv.baselibrary.db.daTable.ScoringTable;
import cc.vv.baselibrary.db.daTable.SingleActionTable;
import cc.vv.baselibrary.db.daTable.VideoDownloadActionTable;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.lklibrary.db.operate.DBTableOperate;

import com.j256.ormlite.support.ConnectionSource;

public class BaseDBHelper extends DBBaseOpenHelper {
    //这里是DBNAME命名
    private static String DBNAME = "Scoring_DB";
    //这里是DBVERSION版本号
    private static final int DBVERSION = 8;
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * helper to other threads.
     */
    private static volatile BaseDBHelper mInstance;

    public BaseDBHelper(String name, int version, Class... tableNames) {
        super(name, version, tableNames);
    }

    public static BaseDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (BaseDBHelper.class) {
                if (mInstance == null) {
                    //这里是需要创建的数据库的表，可以一个：Contacts.class，也可是以是用逗号做分割：Contacts.class,Contacts.class
                    //所有的表都要写在这里，不然不会加载到数据库中以后更新的时候也是只更新这下面的表
                    mInstance = new BaseDBHelper(DBNAME, DBVERSION, ScoringTable.class, SingleActionTable.class, HistoryRecordTable.class, LeagueBeanData.class, PersonPlayerObjBean.class, LeagueActionTable.class, VideoDownloadActionTable.class);
                }
            }
        }
        return mInstance;
    }

    /**
     * The first two steps run on every upgrade, whatever oldVersion is. topContacts, the table
     * behind ScoringTable, is emptied of all rows, and then columnAdd is asked to add a mobile
     * column to it.
     */
    @Override
    protected void update(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        //这里是数据库升级的时候调用oldVersion是指旧的数据库版本号，newVersion是指需要升级的版本号
        //当数据库需要改动的时候在这里执行SQL语句，然后提高DBVERSION版本号
        sqliteDatabase.execSQL("delete from topContacts");
        DBTableOperate.getInstance().columnAdd(sqliteDatabase, "topContacts", "mobile", "varchar", "10086");
        // Each later block is guarded by oldVersion < N, and the blocks run in ascending order, so
        // an upgrade replays every step the old schema lacks. From version 4 to 8, all four blocks
        // run; from 6 to 8, only the last two run.
        if (oldVersion < 5) {
            DBTableOperate.getInstance().createTable(connectionSource, PersonPlayerObjBean.class);
            DBTableOperate.getInstance().createTable(connectionSource, LeagueBeanData.class);
        }
        if (oldVersion < 6) {
            DBTableOperate.getInstance().columnAdd(sqliteDatabase, "singleActionDataTab", "teamNameType", "varchar", "-1");
        }
        if (oldVersion < 7) {
            DBTableOperate.getInstance().createTable(connectionSource, LeagueActionTable.class);
        }
        if (oldVersion < 8) {//视频上传下载
            DBTableOperate.getInstance().createTable(connectionSource, VideoDownloadActionTable.class);
        }
    }
}
