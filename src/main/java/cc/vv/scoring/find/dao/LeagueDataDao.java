/*
 * Caches league entries in a local table, one row per league id. insertOrUpdate copies a LeagueObj
 * field by field into a row, queryAllRecord reads every row back, and deleteRecordAll empties the
 * table. One shared instance is created lazily on the base database helper.
 */
package cc.vv.scoring.find.dao;

import android.text.TextUtils;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.LeagueBeanData;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.find.module.bean.LeagueObj;

import java.sql.SQLException;
import java.util.List;

public class LeagueDataDao extends DBBaseTableDao<LeagueBeanData, String> {
    private static volatile LeagueDataDao mInstance;

    public LeagueDataDao(DBBaseOpenHelper helper) {
        super(helper);
    }

    public static LeagueDataDao getInstance() {
        if (mInstance == null) {
            synchronized (LeagueDataDao.class) {
                if (mInstance == null) {
                    mInstance = new LeagueDataDao(BaseDBHelper.getInstance());
                }
            }
        }
        return mInstance;
    }

    public void insertOrUpdate(LeagueObj data) {
        // Skips null input or an empty id, since the id becomes the row key.
        if (data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }

        LeagueBeanData productSyncDB = new LeagueBeanData();
        productSyncDB.setArea(data.getArea());
        productSyncDB.setEventName(data.getEventName());
        productSyncDB.setEventLogo(data.getEventLogo());
        productSyncDB.setId(data.getId());
        productSyncDB.setMatchEndDate(data.getMatchEndDate());
        productSyncDB.setMatchStartDate(data.getMatchStartDate());
        productSyncDB.setNum(data.getNum());
        productSyncDB.setParea(data.getParea());
        productSyncDB.setState(data.getState());
        // A repeated id goes to the same primary key as the earlier row.
        createOrUpdate(productSyncDB);
    }


    public List<LeagueBeanData> queryAllRecord() {
        if (mDao != null) {
            try {
                // Rows come back in no set order. The method returns null, not an empty list, when
                // mDao is missing or the query throws.
                return mDao.queryBuilder().query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    //删除全部数据
    public void deleteRecordAll() {
        if (mDao == null) {
            return;
        }
        try {
            // A failed delete is printed and swallowed, so the table may still hold rows
            // afterwards.
            deleteAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
