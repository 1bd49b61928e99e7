/*
 * Reads and writes history records through a shared DAO returned by getInstance, which binds to
 * the BaseDBHelper helper. Writes go straight to the inherited createOrUpdate. The two queries
 * differ on failure: queryAllData returns an empty list, while queryAllRecord returns null.
 */
package cc.vv.scoring.services.dao;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.HistoryRecordTable;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：历史记录
 */
public class HistoryRecordDao extends DBBaseTableDao<HistoryRecordTable,String>{
	
    private static volatile HistoryRecordDao mInstance;

    public HistoryRecordDao(DBBaseOpenHelper openH) {
        super(openH);
    }
    
    /**
     * Double-checked locking on the class object with a volatile field builds at most one shared
     * instance here.
     */
    public static HistoryRecordDao getInstance(){
		if (mInstance == null) {
			synchronized (HistoryRecordDao.class) {
				if (mInstance == null) {
					mInstance = new HistoryRecordDao(BaseDBHelper.getInstance());
				}
			}
		}
		return mInstance;
	}
    
    public void insertOrUpdate(HistoryRecordTable historyRecordTable){
    	// A null record is ignored instead of reaching createOrUpdate.
    	if(historyRecordTable==null){
    		return;
    	}
        createOrUpdate(historyRecordTable);
    }

	/**
	 * 查询全部数据集合
	 */
	public List<HistoryRecordTable> queryAllData() {
		// Created before the query, so callers get an empty list when mDao is null, the query
		// fails or it returns null.
		List<HistoryRecordTable> infos = new ArrayList<HistoryRecordTable>();
		if (mDao != null) {
            try {
                List<HistoryRecordTable> arr = mDao.queryForAll();
                if (arr != null) {
                    for (int i = 0; i < arr.size(); i++) {
                        HistoryRecordTable info = (HistoryRecordTable) arr.get(i);
                        infos.add(info);
                    }
                }
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return infos;
	}

    public List<HistoryRecordTable> queryAllRecord(int gameType) {
        if (mDao != null) {
            try {
                // Records of one gameType, largest systemCurrentTime_ first; null on failure or
                // when mDao is null.
                return mDao.queryBuilder().orderBy("systemCurrentTime_", false).where().eq("gameType", gameType).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }	
}
