/*
 * Maps one row of leagueActionTable, a log of match actions shaped like HistoryRecordTable but
 * without gameType and teamType. It adds a uuid, a team id, an upload flag and a team-name type.
 * As in HistoryRecordTable, the key is systemCurrentTime_ rather than uuid, so two actions with
 * the same time string share one key. BaseDBHelper creates this table when upgrading from a
 * version below 7.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 赛事操作记录表
 */
@DatabaseTable(tableName = "leagueActionTable")
public class LeagueActionTable extends BaseEntityObj {
    /**
     * 数据唯一标识
     */
    @DatabaseField(columnName = "uuid")
    public String uuid;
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
    * 主队客队用户ID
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
    *服务器时间
    * */
    @DatabaseField(columnName = "serverTime")
    public String serverTime;
    /*
    *球队ID
    * */
    @DatabaseField(columnName = "teamId")
    public String teamId;
    /**
     * 是否允许上传的标志 默认false不允许上传 true允许上传
     */
    @DatabaseField(columnName = "isNetWork")
    public boolean isNetWork;
    /**
     * This String column has no comment or default here, so rows that never set it store null.
     */
    @DatabaseField(columnName = "teamNameType")
    public String teamNameType;
}
