/*
 * Maps one row of historyRecordsTable, a log of single actions in a match. Each row records the
 * team and player, the action label and its type, whether it adds points, the score, the action
 * and server times, the period, the game type and the home or away side. Fields are public and are
 * written directly by callers. There are no accessors and no logic apart from toString.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The primary key is systemCurrentTime_, a time string, so two actions recorded with the same
 * string share one key and cannot both be stored as separate rows. Codes such as teamType and
 * gameType are plain ints with no checks.
 */
@DatabaseTable(tableName = "historyRecordsTable")
public class HistoryRecordTable extends BaseEntityObj {
    /**
     * 操作发生时间
     */
    @DatabaseField(id = true, columnName = "systemCurrentTime_")
    public String systemCurrentTime_;
    /*
    *赛事ID
    * */
    @DatabaseField(columnName = "matchId")
    public String matchId;
    /**
     * 当前选中的BUTTON是主队的还是客队
     */
    @DatabaseField(columnName = "teamName")
    public String teamName;
    /*
    * 主队或者客队用户ID
    * */
    @DatabaseField(columnName = "gamePersonnelId")
    public String gamePersonnelId;
    /**
     * 球员号码
     */
    @DatabaseField(columnName = "gamePersonnelNum")
    public String gamePersonnelNum;
    /**
     * 球员名称
     */
    @DatabaseField(columnName = "gamePersonnelName")
    public String gamePersonnelName;
    /**
     * 标签说明：类似 G+ 或者A+
     */
    @DatabaseField(columnName = "actionItemDesc")
    public String actionItemDesc;
    /**
     * 标签类型：0是SocoringTable 1是FoulTable
     */
    @DatabaseField(columnName = "actionItemType")
    public int actionItemType;
    /**
     * 是否需要加分
     */
    @DatabaseField(columnName = "isGoal")
    public boolean isGoal;
    /**
     * 球员分数
     */
    @DatabaseField(columnName = "score")
    public int score;
    /*
    * 操作时间
    * */
    @DatabaseField(columnName = "actionItemTime")
    public String actionItemTime;
    /**
     * 当前赛节
     */
    @DatabaseField(columnName = "section")
    public int section;
    /*
    * 赛事类型 0快赛，1常规赛
    * */
    @DatabaseField(columnName = "gameType")
    public int gameType;
    /*
    *服务器时间
    * */
    @DatabaseField(columnName = "serverTime")
    public String serverTime;
    /*
    *赛事主客队 0主队 1客队
    * */
    @DatabaseField(columnName = "teamType")
    public int teamType;

    /**
     * Lists every mapped field in declaration order.
     */
    @Override
    public String toString() {
        return "HistoryRecordTable{" +
                "systemCurrentTime_='" + systemCurrentTime_ + '\'' +
                ", matchId='" + matchId + '\'' +
                ", teamName='" + teamName + '\'' +
                ", gamePersonnelId='" + gamePersonnelId + '\'' +
                ", gamePersonnelNum='" + gamePersonnelNum + '\'' +
                ", gamePersonnelName='" + gamePersonnelName + '\'' +
                ", actionItemDesc='" + actionItemDesc + '\'' +
                ", actionItemType=" + actionItemType +
                ", isGoal=" + isGoal +
                ", score=" + score +
                ", actionItemTime='" + actionItemTime + '\'' +
                ", section=" + section +
                ", gameType=" + gameType +
                ", serverTime='" + serverTime + '\'' +
                ", teamType=" + teamType +
                '}';
    }
}
