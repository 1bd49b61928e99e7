/*
 * Keeps a log of actions recorded during league basketball matches, one LeagueActionTable row per
 * action, through a shared DAO from getInstance. insertOrUpdate copies a LeagueScoringMatchObj
 * into a row stamped with the caller's timestamp in systemCurrentTime_. The query methods filter
 * those rows by matchId together with team, player, section or actionItemType, to list actions,
 * total scores or count action types. Rows written with isNetWork false are listed by
 * queryNotNetWorkRecord and flagged by upDateRecord, matched by uuid and matchId. Every query and
 * delete method checks mDao and prints caught exceptions, giving back a default value instead of a
 * result.
 */
package cc.vv.scoring.services.dao;

import android.text.TextUtils;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.LeagueActionTable;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.services.module.bean.LeagueScoringMatchObj;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：联赛篮球5V5  7V7数据接口
 */
public class LeagueScoringActionDao extends DBBaseTableDao<LeagueActionTable, String> {

    /**
     * volatile so a thread that sees a non-null value in getInstance also sees the object fully
     * built.
     */
    private static volatile LeagueScoringActionDao mInstance;

    public LeagueScoringActionDao(DBBaseOpenHelper openH) {
        super(openH);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static LeagueScoringActionDao getInstance() {
        if (mInstance == null) {
            synchronized (LeagueScoringActionDao.class) {
                if (mInstance == null) {
                    mInstance = new LeagueScoringActionDao(BaseDBHelper.getInstance());
                }
            }
        }
        return mInstance;
    }

	public void insertOrUpdate(Long systemCurrentTime, LeagueScoringMatchObj leagueMatchObj) {
        // A null object or an empty matchId is skipped, since every match query here selects by
        // matchId.
        if(leagueMatchObj==null||TextUtils.isEmpty(leagueMatchObj.getMatchId())){
            return;
        }
        LeagueActionTable descTable = new LeagueActionTable();
        // The caller's timestamp is stored as text: 1234L becomes "1234", and a null Long becomes
        // "null".
        descTable.systemCurrentTime_ = systemCurrentTime+"";
        descTable.matchId = leagueMatchObj.getMatchId();
        descTable.teamName = leagueMatchObj.getTeamName();
        descTable.gamePersonnelId = leagueMatchObj.getGamePersonnelId();
        descTable.gamePersonnelNum = leagueMatchObj.getGamePersonnelNum();
        descTable.gamePersonnelName = leagueMatchObj.getGamePersonnelName();
        descTable.actionItemDesc = leagueMatchObj.getActionItemDesc();
        descTable.actionItemType = leagueMatchObj.getActionItemType();
        descTable.isGoal = leagueMatchObj.isGoal();
        descTable.score = leagueMatchObj.getScore();
        descTable.actionItemTime = leagueMatchObj.getActionItemTime();
        descTable.section = leagueMatchObj.getSection();
        descTable.serverTime = leagueMatchObj.getServerTime();
        descTable.teamNameType = leagueMatchObj.getTeamNameType();
        descTable.teamId = leagueMatchObj.getTeamId();
        descTable.isNetWork = leagueMatchObj.isNetWork();
        descTable.uuid = leagueMatchObj.getUuid();
        // isNetWork and uuid come from the object, so a row appears in queryNotNetWorkRecord only
        // when the object carries isNetWork false.
        createOrUpdate(descTable);
    }

    /**
     * 获取某条记录
     *
     * @param majorKey
     * @return
     */
    public LeagueActionTable queryMajorKeyObj(String majorKey) {
        // Null when mDao is null or queryForId yields no row; after an exception a blank
        // LeagueActionTable is returned instead, so callers get an object with no data rather than
        // null.
        LeagueActionTable recordTable = null;
        if (mDao != null) {
            try {
                recordTable = mDao.queryForId(majorKey);
            } catch (Exception e) {
                e.printStackTrace();
                recordTable = new LeagueActionTable();
            }
        }
        return recordTable;
    }


	/**
	 * 查询某场比赛的全部数据集合
	 */
	public List<LeagueActionTable> queryAllUserInfoObj(String matchId) {
		List<LeagueActionTable> infos = new ArrayList<LeagueActionTable>();
		if (mDao != null) {
			try {
				// Loads every row of the table and keeps, in stored order, those whose matchId
				// equals the argument; matchId must be non-null once any row exists, because the
				// resulting NullPointerException is not caught.
				List<LeagueActionTable> arr = mDao.queryForAll();
				if (arr != null) {
					for (int i = 0; i < arr.size(); i++) {
						LeagueActionTable info = arr.get(i);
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
    public List<LeagueActionTable> queryAllRecord(String matchId) {
        if (mDao != null) {
            try {
                // The same match filter done in the database, largest systemCurrentTime_ first;
                // returns null rather than an empty list on failure or when mDao is null.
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
                // Deletes by the text timestamp, so the argument must have the form insertOrUpdate
                // wrote.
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

    /**
     *删除某场比赛的数据
     */
    public void deleteMatchIdRecordAll(String matchId) {
        if (mDao != null) {
            try {
                DeleteBuilder<LeagueActionTable, String> deleteBuilder = mDao.deleteBuilder();
                // Removes every action of one match and leaves other matches' rows.
                deleteBuilder.where().eq("matchId",matchId);
                deleteBuilder.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public List<LeagueActionTable> querySingleTypeRecord(int gameType) {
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

    /**
     * 输入选手的id  查询本场比赛得分
     */
    public int queryScoringPlayerRecord(String gamePersonnelId,String matchId) {
        // Returned as 0 when mDao is null, the query fails or the player has no goal rows in this
        // match.
        int score = 0;
        if (mDao != null) {
            try {
                // Only rows flagged isGoal count, so an action with a score but no goal flag adds
                // nothing; goal rows scoring 2, 3 and 1 give 6.
                List<LeagueActionTable> mLeagueActionTable = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("gamePersonnelId",gamePersonnelId).and().eq("isGoal",true).query();
                for (int i = 0; i < mLeagueActionTable.size(); i++) {
                    score += mLeagueActionTable.get(i).score;
                }
                return score;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return score;
    }

    /**
     * 输入球队的id  查询本场比赛得分
     */
    public int queryScoringRecord(String teamId,String matchId) {
        int score = 0;
        if (mDao != null) {
            try {
                // The same sum keyed by teamId instead of player, over all of that team's goal
                // rows in the match.
                List<LeagueActionTable> mLeagueActionTable = mDao.queryBuilder().where().eq("matchId", matchId).and().eq("teamId", teamId).and().eq("isGoal", true).query();
                for (int i = 0; i < mLeagueActionTable.size(); i++) {
                    score += mLeagueActionTable.get(i).score;
                }
                return score;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return score;
    }

    /**
     * 输入选手的id  查询本场比赛犯规次数
     */
    public Long queryFoulNumber(String gamePersonnelId, String matchId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // Counts rows of actionItemType 8 for this player in this match; 0 on failure or
                // when mDao is null.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("gamePersonnelId",gamePersonnelId).and().eq("actionItemType",8).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 查询球队某节比赛犯规次数
     */
    public Long querySectionFoulNumber(int section, String matchId, String teamId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // The same conditions as querySectionTeamFoulNumber in another order, so both
                // return the same count for the same arguments.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("actionItemType",8).and().eq("section",section).and().eq("teamId",teamId).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }


    /**
     * 查询球队某节比赛犯规次数
     */
    public Long querySectionTeamFoulNumber(int section, String matchId, String teamId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // Takes section, matchId, teamId like querySectionFoulNumber, whereas
                // querySectionStopNumber takes teamId first.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("teamId",teamId).and().eq("actionItemType",8).and().eq("section",section).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 查询球队某节暂停次数
     */
    public Long querySectionStopNumber( String teamId,int section,String matchId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // Counts actionItemType 12 within one section; the argument order is teamId,
                // section, matchId.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("teamId",teamId).and().eq("actionItemType",12).and().eq("section",section).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }
    /**
     * 查新全场各队暂停次数
     */
    public Long querySectionTopStopNumber(String teamId,String matchId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // Counts actionItemType 10 over the whole match, with no section filter.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("teamId",teamId).and().eq("actionItemType",10).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 查新全场各队暂停次数
     */
    public Long querySectionBelowStopNumber(String teamId,String matchId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // Counts actionItemType 11 over the whole match, with no section filter.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("teamId",teamId).and().eq("actionItemType",11).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 查新全场各队暂停次数
     */
    public Long querySectionJiaShiGameStopNumber(String teamId,String matchId) {
        Long number = 0L;
        if (mDao != null) {
            try {
                // The same actionItemType 12 as querySectionStopNumber but across all sections, so
                // its count is at least that of any single section.
                number = mDao.queryBuilder().where().eq("matchId",matchId).and().eq("teamId",teamId).and().eq("actionItemType",12).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 写入指定字段查询未提交的参数
     */
    public List<LeagueActionTable> queryNotNetWorkRecord(String matchId) {
        if (mDao != null) {
            try {
                // Rows of the match still marked isNetWork false; null when mDao is null or the
                // query fails.
                return mDao.queryBuilder().where().eq("matchId",matchId).and().eq("isNetWork",false).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void upDateRecord(String uuid,String matchId){
        if (mDao != null) {
            try {
                UpdateBuilder<LeagueActionTable, String> builder = mDao.updateBuilder();
                // Sets isNetWork true on rows matching both uuid and matchId, which drops them
                // from queryNotNetWorkRecord's result; nothing changes when no row matches.
                builder.updateColumnValue("isNetWork", true);
                builder.where().eq("uuid",uuid).and().eq("matchId",matchId);
                builder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public List<LeagueActionTable>queresy(String uuid,String matchid){
        if (mDao != null) {
            try {
                // Rows matching both matchId and uuid; null on failure or when mDao is null.
                return mDao.queryBuilder().where().eq("matchId",matchid).and().eq("uuid",uuid).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
