/*
 * Maps one recorded match action to a row of an ORMLite table. Each public field is a column, so
 * reading or writing an instance moves a whole action record (match, team, player, action type,
 * goal flag, score, section and timestamps) through the database in one step.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is what queries and the schema refer to, so renaming it leaves rows saved under
 * the old name unread.
 */
@DatabaseTable(tableName = "singleActionDataTab")
public class SingleActionTable extends BaseEntityObj {

    /**
     * Primary key stored as text and not generated, so the caller must fill it before saving; two
     * actions given the same value map to the same row.
     */
    @DatabaseField(columnName = "systemCurrentTime_", id = true)
    public String systemCurrentTime_;

    /*
   比赛Id
    */
    @DatabaseField(columnName = "matchId")
    public String matchId;

    /*
   队伍名称
    */
    @DatabaseField(columnName = "teamName")
    public String teamName;

    /*
   比赛人员标识符
    */
    @DatabaseField(columnName = "gamePersonnelId")
    public String gamePersonnelId;

    /*
   比赛人员号码
    */
    @DatabaseField(columnName = "gamePersonnelNum")
    public String gamePersonnelNum;

    /*
   比赛人员名称
    */
    @DatabaseField(columnName = "gamePersonnelName")
    public String gamePersonnelName;

    /*
   动作描述
    */
    @DatabaseField(columnName = "actionItemDesc")
    public String actionItemDesc;

    /*
   动作类型
    */
    @DatabaseField(columnName = "actionItemType")
    public int actionItemType;

    /*
   是否是进球
    */
    @DatabaseField(columnName = "isGoal")
    public boolean isGoal;

    /*
   动作分值
    */
    @DatabaseField(columnName = "score")
    public int score;

    /*
   动作时间
    */
    @DatabaseField(columnName = "actionItemTime")
    public String actionItemTime;


    /*
   比赛节次
    */
    @DatabaseField(columnName = "section")
    public int section;

    /*
   项目类型
    */
    @DatabaseField(columnName = "gameType")
    public int gameType;

    /*
   服务器时间
    */
    @DatabaseField(columnName = "serverTime")
    public String serverTime;

    /*
   队伍类型
    */
    @DatabaseField(columnName = "teamType")
    public int teamType;

    /*
   队伍名称类型
    */
    @DatabaseField(columnName = "teamNameType")
    public String teamNameType;

    /**
     * Builds a debug string with every column. Text fields are wrapped in single quotes and
     * numbers or booleans are printed bare, so a null text field shows as 'null' inside quotes,
     * for example matchId='null'.
     */
    @Override
    public String toString() {
        return "SingleActionTable{" +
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
                ", teamNameType='" + teamNameType + '\'' +
                '}';
    }
}
