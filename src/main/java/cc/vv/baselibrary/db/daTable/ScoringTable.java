/*
 * Maps one scoring operation to a row of the table topContacts. Each row holds the match, team and
 * player, a score, and per-player counters for fouls, turnovers, rebounds, assists, steals and
 * blocks. It also holds team timeout and substitution counts, the period, an operation type code,
 * time text, the side as the String operaDirection, and a description. The key is
 * systemCurrentTime_, not uuId, so operations with the same time string share one key.
 * BaseDBHelper.update empties this table on every schema upgrade, so its rows do not survive a
 * version change.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 计分操作记录表
 */
@DatabaseTable(tableName = "topContacts")
public class ScoringTable extends BaseEntityObj {
    /**
     * 用户的唯一标识
     */
    @DatabaseField(columnName = "uuId")
    public String uuId;
    /**
     * 操作发生时间
     */
    @DatabaseField(id = true, columnName = "systemCurrentTime_")
    public String systemCurrentTime_;
    /**
     * 赛事ID
     */
    @DatabaseField(columnName = "matchId")
    public String matchId;
    /**
     * 主队客队ID（服务器队伍id）
     */
    @DatabaseField(columnName = "teamId")
    public String teamId;
    /**
     * 球员ID（服务器用户id）
     */
    @DatabaseField(columnName = "teamMemberId")
    public String teamMemberId;
    /**
     * 球员（球号）
     */
    @DatabaseField(columnName = "teamMemberNum")
    public String teamMemberNum;
    /**
     * 分数
     */
    @DatabaseField(columnName = "score")
    public int score;
    /**
     * 当前节是否罚篮 (boolean类型)
     */
    @DatabaseField(columnName = "isTJ")
    public Boolean isTJ;
    /**
     * 球员犯规累加值
     */
    @DatabaseField(columnName = "memberFanGuiCount")
    public int memberFanGuiCount;
    /**
     * 球员失误累加值
     */
    @DatabaseField(columnName = "memberShiWuCount")
    public int memberShiWuCount;
    /**
     * 球队篮板累加值
     */
    @DatabaseField(columnName = "memberLanBanCount")
    public int memberLanBanCount;
    /**
     * 球员助攻累加值
     */
    @DatabaseField(columnName = "memberZhuGongCount")
    public int memberZhuGongCount;
    /**
     * 球员抢断累加值
     */
    @DatabaseField(columnName = "memberQiangDuanCount")
    public int memberQiangDuanCount;
    /**
     * 球员盖帽
     */
    @DatabaseField(columnName = "memberGaiMaoCount")
    public int memberGaiMaoCount;
    /**
     * 球队暂停次数
     */
    @DatabaseField(columnName = "teamPauseCount")
    public int teamPauseCount;
    /**
     * 球队换人次数
     */
    @DatabaseField(columnName = "teamHuanRenCount")
    public int teamHuanRenCount;
    /**
     * 当前赛节区分是第几节上半场还下半场
     */
    @DatabaseField(columnName = "currentSectionNum")
    public int currentSectionNum;
    /**
     * 0篮接 1暂停 2抢断 3换人 4助攻
     */
    @DatabaseField(columnName = "operaType")
    public int operaType;
    /**
     * 操作发生时间
     */
    @DatabaseField(columnName = "operaTimeStr")
    public String operaTimeStr;
    /**
     * 0主队，1客队
     */
    @DatabaseField(columnName = "operaDirection")
    public String operaDirection;

    /**
     * 修改操作的说明
     */
    @DatabaseField(columnName = "operaDesc")
    public String operaDesc;

    /**
     * Lists every mapped field except uuId, in declaration order.
     */
    @Override
    public String toString() {
        // isTJ is a boxed Boolean, so it can be null as well as true or false. String
        // concatenation prints it as null rather than throwing.
        return "ScoringTable{" +
                "systemCurrentTime_='" + systemCurrentTime_ + '\'' +
                ", matchId='" + matchId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", teamMemberId='" + teamMemberId + '\'' +
                ", teamMemberNum='" + teamMemberNum + '\'' +
                ", score=" + score +
                ", isTJ=" + isTJ +
                ", memberFanGuiCount=" + memberFanGuiCount +
                ", memberShiWuCount=" + memberShiWuCount +
                ", memberLanBanCount=" + memberLanBanCount +
                ", memberZhuGongCount=" + memberZhuGongCount +
                ", memberQiangDuanCount=" + memberQiangDuanCount +
                ", memberGaiMaoCount=" + memberGaiMaoCount +
                ", teamPauseCount=" + teamPauseCount +
                ", teamHuanRenCount=" + teamHuanRenCount +
                ", currentSectionNum=" + currentSectionNum +
                ", operaType=" + operaType +
                ", operaTimeStr='" + operaTimeStr + '\'' +
                ", operaDirection='" + operaDirection + '\'' +
                ", operaDesc='" + operaDesc + '\'' +
                '}';
    }
}
