/*
 * Keeps one SingleActionTable row per recorded action of a match, through a shared DAO from
 * getInstance. insertOrUpdate converts a SingleMatchObj into a row whose systemCurrentTime_ is the
 * caller's timestamp as text. The queries select rows by primary key, matchId or gameType, the
 * last two largest timestamp first. Deletes remove rows by that timestamp or clear the table;
 * failures are printed and turned into null, an empty list or no change.
 */
package cc.vv.scoring.services.dao;

import android.text.TextUtils;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.SingleActionTable;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.services.module.bean.SingleMatchObj;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：篮球2V2  3V3
 */
public class SingleActionDao extends DBBaseTableDao<SingleActionTable, String> {

    private static volatile SingleActionDao mInstance;

    public SingleActionDao(DBBaseOpenHelper openH) {
        super(openH);
    }
    
    /**
     * Double-checked locking on the class object with a volatile field yields one shared instance
     * built on the BaseDBHelper helper.
     */
    public static SingleActionDao getInstance(){
		if (mInstance == null) {
			synchronized (SingleActionDao.class) {
				if (mInstance == null) {
					mInstance = new SingleActionDao(BaseDBHelper.getInstance());
				}
			}
		}
		return mInstance;
	}

	public void insertOrUpdate(Long systemCurrentTime, SingleMatchObj singleMatchObj) {
        // Skips a null object or an empty matchId, the value every match query filters on.
        if(singleMatchObj==null||TextUtils.isEmpty(singleMatchObj.getMatchId())){
            return;
        }
        SingleActionTable descTable = new SingleActionTable();
        // 1234L is stored as "1234"; deleteRecord must be given that same text to remove the row.
        descTable.systemCurrentTime_ = systemCurrentTime+"";
        descTable.matchId = singleMatchObj.getMatchId();
        descTable.teamName = singleMatchObj.getTeamName();
        descTable.gamePersonnelId = singleMatchObj.getGamePersonnelId();
        descTable.gamePersonnelNum = singleMatchObj.getGamePersonnelNum();
        descTable.gamePersonnelName = singleMatchObj.getGamePersonnelName();
        descTable.actionItemDesc = singleMatchObj.getActionItemDesc();
        descTable.actionItemType = singleMatchObj.getActionItemType();
        descTable.isGoal = singleMatchObj.isGoal();
        descTable.score = singleMatchObj.getScore();
        descTable.actionItemTime = singleMatchObj.getActionItemTime();
        descTable.section = singleMatchObj.getSection();
        // gameType is copied here, and querySingleTypeRecord selects rows by it.
        descTable.gameType = singleMatchObj.getGameType();
        descTable.serverTime = singleMatchObj.getServerTime();
        descTable.teamType = singleMatchObj.getTeamType();
        descTable.teamNameType = singleMatchObj.getTeamNameType();
        createOrUpdate(descTable);
    }

    /**
     * 获取某条记录
     *
     * @param majorKey
     * @return
     */
    public SingleActionTable queryMajorKeyObj(String majorKey) {
        // Null when mDao is null or no row has this key; a blank SingleActionTable after an
        // exception.
        SingleActionTable recordTable = null;
        if (mDao != null) {
            try {
                recordTable = mDao.queryForId(majorKey);
            } catch (Exception e) {
                e.printStackTrace();
                recordTable = new SingleActionTable();
            }
        }
        return recordTable;
    }


	/**
	 * 查询某场比赛的全部数据集合
	 */
	public List<SingleActionTable> queryAllUserInfoObj(String matchId) {
		List<SingleActionTable> infos = new ArrayList<SingleActionTable>();
		if (mDao != null) {
			try {
				// Filters the full table in memory; a null matchId throws an uncaught
				// NullPointerException once any row exists.
				List<SingleActionTable> arr = mDao.queryForAll();
				if (arr != null) {
					for (int i = 0; i < arr.size(); i++) {
						SingleActionTable info = arr.get(i);
                        if(matchId.equals(info.matchId)) {
                            infos.add(info);
                        }
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return infos;
	}
	/**
	 * 查询某场比赛的全部数据集合
	 */
    public List<SingleActionTable> queryAllRecord(String matchId) {
        if (mDao != null) {
            try {
                // The database-side version of the same filter, largest systemCurrentTime_ first,
                // returning null instead of an empty list on failure.
                return mDao.queryBuilder().orderBy("systemCurrentTime_", false).where().eq("matchId", matchId).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

	/**
	 * 删除数据
	 */
    public void deleteRecord(String systemCurrentTime) {
        if (mDao != null) {
            try {
                deleteByColumn("systemCurrentTime_",systemCurrentTime);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

	/**
	 * 删除全部数据
	 */
	public void deleteRecordAll() {
		if (mDao != null) {
                try {
                    // Errors from the inherited deleteAll are printed and swallowed.
                    deleteAll();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

    public List<SingleActionTable> querySingleTypeRecord(int gameType) {
        if (mDao != null) {
            try {
                // Rows of one gameType, largest systemCurrentTime_ first; null on failure or when
                // mDao is null.
                return mDao.queryBuilder().orderBy("systemCurrentTime_", false).where().eq("gameType", gameType).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
