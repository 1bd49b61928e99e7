/*
 * Stores match participants, one PersonPlayerObjBean per player, through a shared DAO from
 * getInstance bound to the BaseDBHelper helper. insertOrUpdate copies id, name and phone from a
 * PersonPlayerObj into a new bean for the inherited createOrUpdate. The other methods read all
 * rows, delete by playerId, or clear the table, printing any exception.
 */
package cc.vv.scoring.services.dao;

import android.text.TextUtils;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.PersonPlayerObjBean;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.services.module.bean.PersonPlayerObj;

import java.sql.SQLException;
import java.util.List;

/**
 * 功能描述：参赛人员
 */
public class PersonPlayerDataDao extends DBBaseTableDao<PersonPlayerObjBean,String>{

    private static volatile PersonPlayerDataDao mInstance;

    public PersonPlayerDataDao(DBBaseOpenHelper openH) {
        super(openH);
    }

    /**
     * Double-checked locking with a volatile field; the locked second check keeps concurrent first
     * callers from building two instances.
     */
    public static PersonPlayerDataDao getInstance(){
        if (mInstance == null) {
            synchronized (PersonPlayerDataDao.class) {
                if (mInstance == null) {
                    mInstance = new PersonPlayerDataDao(BaseDBHelper.getInstance());
                }
            }
        }
        return mInstance;
    }

	public void insertOrUpdate(PersonPlayerObj webPlayerObj) {
        // Players without an id are skipped, since playerId is the column deleteRecord removes by.
        if(webPlayerObj==null||TextUtils.isEmpty(webPlayerObj.getPlayerId())){
            return;
        }
        PersonPlayerObjBean recordTable = new PersonPlayerObjBean();
        recordTable.setPlayerId(webPlayerObj.getPlayerId());
        recordTable.setPlayerName(webPlayerObj.getPlayerName());
        // The phone is copied only when present, so a null phone leaves the bean's own default in
        // place.
        if(webPlayerObj.getPlayPhone()!=null){
            recordTable.setPlayPhone(webPlayerObj.getPlayPhone());
        }
        createOrUpdate(recordTable);
    }

    /**
     * 查询全部数据集合
     */
    public List<PersonPlayerObjBean> queryAllRecord() {
        if (mDao != null) {
            try {
                // Unfiltered query of the whole table; null rather than an empty list on failure
                // or when mDao is null.
                return mDao.queryBuilder().query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除全部数据
     */
    public void deleteRecordAll() {
        if (mDao != null) {
            try {
                deleteAll();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     *删除数据
     */
    public void deleteRecord(String playerId) {
        if (mDao != null) {
            try {
                // Removes the rows whose playerId column equals the argument; errors are printed.
                deleteByColumn("playerId", playerId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
