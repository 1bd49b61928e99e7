/*
 * Stores each scoring operation of a match as one row of a local table whose primary key is the
 * operation's system time turned into a string. A single shared instance is created lazily on the
 * base database helper, and every method works through the inherited mDao or the inherited table
 * helpers. Writes go through insertOrUpdate, and rows are read back by key or by match id.
 * Database errors are printed and swallowed, so callers only see a null or empty result.
 */
package cc.vv.scoring.dao;

import android.text.TextUtils;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.ScoringTable;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.module.bean.OperaScoringObj;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ScoringDao extends DBBaseTableDao<ScoringTable, String> {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ScoringDao mInstance;

    public ScoringDao(DBBaseOpenHelper helper) {
        super(helper);
    }

    public static ScoringDao getInstance() {

        if (mInstance == null) {
            synchronized (ScoringDao.class) {
                if (mInstance == null) {
                    mInstance = new ScoringDao(BaseDBHelper.getInstance());
                }
            }
        }
        return mInstance;
    }

    /**
     * A null object or an empty match id writes nothing. The time becomes the key as its decimal
     * text, for example 1600000000000L becomes "1600000000000".
     */
    public void insertOrUpdate(Long systemTime, OperaScoringObj data, String operaDesc) {

        if (data == null || TextUtils.isEmpty(data.getMatchId())) {
            return;
        }

        ScoringTable scoringTable = new ScoringTable();

        //主键
        scoringTable.systemCurrentTime_ = systemTime + "";
        // 数据
        scoringTable.matchId = data.getMatchId();//比赛id
        scoringTable.teamId = data.getTeamId();//队伍ID
        scoringTable.teamMemberId = data.getMemberId();//记分时，选中成员id
        scoringTable.teamMemberNum = data.getMemberNum();//记分时，选中成员号码

        scoringTable.score = data.getScore();//记分的分数

        scoringTable.isTJ = data.isTouJin();//判断是否投进

        scoringTable.memberFanGuiCount = data.getFanGuiNum();//记分时选中成员 犯规次数
        scoringTable.memberShiWuCount = data.getShiwuNum();//记分时选中成员 失误次数
        scoringTable.memberLanBanCount = data.getLanBanNum();// 记分时选中成员 篮板次数
        scoringTable.memberZhuGongCount = data.getZhuGongNum();// 记分时选中成员 助攻次数
        scoringTable.memberQiangDuanCount = data.getQiangDuanNum();// 记分时选中成员 抢断次数
        scoringTable.memberGaiMaoCount = data.getGaiMaoNum();// 记分时选中成员 盖帽次数

        scoringTable.teamPauseCount = data.getPauseNum();// 记分时选中队伍 暂停次数

        scoringTable.currentSectionNum = data.getSection();// 当前第几节
        scoringTable.operaType = data.getOperaType();// 操作类型
        scoringTable.operaTimeStr = data.getTimeStr();// 当前节剩余时间
        scoringTable.operaDirection = data.getOperaDirection();// 界面操作方式
        scoringTable.uuId = data.getUuid();//标识id
        scoringTable.operaDesc = operaDesc;//描述，用于界面显示

        // Because the key is the time string, a second call with the same systemTime goes to the
        // same primary key as the first.
        createOrUpdate(scoringTable);

    }

    // 根据主键查询一条数据
    public OperaScoringObj queryUserInfoObj(String systemTime) {
        // Only teamId and memberId are copied back; every other field of the returned object keeps
        // its default.
        OperaScoringObj userInfoObj = null;
        if (mDao == null) {
            return null;
        }
        try {
            // Looks the row up by the time-string primary key written in insertOrUpdate.
            ScoringTable teamInfoResponse = mDao.queryForId(systemTime);

            if (teamInfoResponse != null) {
                OperaScoringObj data = new OperaScoringObj();

                    data.setTeamId(teamInfoResponse.teamId);//队伍ID
                    data.setMemberId(teamInfoResponse.teamMemberId);//记分时，选中成员id
                    userInfoObj = data;
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the object read above, or null when no row matched or the read failed.
        return userInfoObj;
    }

    /**
     * 查询指定比赛的全部记录
     */
    public List<ScoringTable> queryAllUserInfoObj(String matchId) {
        // Always returns a list, which is empty when mDao is missing, nothing matches or the read
        // fails.
        List<ScoringTable> resultList = new ArrayList<>();
        if (mDao != null) {
            try {
                // Loads every row of the table and filters by match id in memory, so the cost
                // grows with the whole table, not just one match.
                List<ScoringTable> checkList = mDao.queryForAll();
                if (checkList != null) {
                    for (int i = 0; i < checkList.size(); i++) {
                        String matchIDTemp = ((ScoringTable) checkList.get(i)).matchId;
                        // matchId must not be null, because equals is called on it and only
                        // SQLException is caught.
                        if (matchId.equals(matchIDTemp)) {
                            resultList.add(checkList.get(i));
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return resultList;
    }

    /**
     * Returns null, not an empty list, when mDao is missing or the query throws.
     */
    public List<ScoringTable> queryAllRecord(String matchId) {
        if (mDao != null) {
            try {
                // Sorts on the key's text, so order is lexical. For keys of equal length it
                // matches time order, for example "1700000000002" comes before "1700000000001".
                return mDao.queryBuilder()
                        .orderBy("systemCurrentTime_",
                                false)//降序
                        .where().eq("matchId", matchId).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    //根据主键删除数据
    public void deleteRecord(String systemTime) {
        if (mDao == null) {
            return;
        }
        try {
            // Removes the rows whose key column equals the given time string.
            deleteByColumn("systemCurrentTime_", systemTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
