/*
 * Maps one player of a team roster to a row of teamPlayerListBean: number, name, id, phone,
 * whether the player is on court, running totals of points and fouls, and the home or away side.
 * The fields are public and also have getters and setters, so both paths read and write the same
 * state.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.litesuits.orm.db.annotation.Ignore;

/**
 * 球员明细
 */
@DatabaseTable(tableName = "teamPlayerListBean")
public class PersonPlayerObjBean extends BaseEntityObj {
    /**
     * Static, so it is not a column; it only pins the serialization id.
     */
    @Ignore
    private static final transient long serialVersionUID = 1594902991951188133L;
    /**
     * 球号
     */
    @DatabaseField(columnName = "playerNumber")
    public String playerNumber;
    /**
     * 球员名称
     */
    @DatabaseField(columnName = "playerName")
    public String playerName;
    /**
     * 球员ID
     */
    @DatabaseField(id = true, columnName = "playerId")
    public String playerId;
    /**
     * 联系方式
     */
    @DatabaseField(columnName = "playPhone")
    public String playPhone;
    /**
     * 是否是上场球员
     */
    @DatabaseField(columnName = "isSelecter")
    public boolean isSelecter;
    /**
     * 得分联动 球员总得分
     */
    @DatabaseField(columnName = "scoingNumber")
    public int scoingNumber;
    /**
     * 犯规联动 球员总犯规数
     */
    @DatabaseField(columnName = "foulNumber")
    public int foulNumber;
    /**
     * 0 主队  1 客队
     */
    @DatabaseField(columnName = "area")
    public int teamType;

    /**
     * teamType is stored in the column named area, not teamType, so raw SQL against this table
     * must use area.
     */
    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * playerId is the primary key, so a given player id can occupy only one row in this table,
     * whichever team or match it came from.
     */
    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayPhone() {
        return playPhone;
    }

    public void setPlayPhone(String playPhone) {
        this.playPhone = playPhone;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    /**
     * Named setSelecter for the isSelecter field, following the boolean is-prefix accessor
     * pattern, so tools that match bean properties see the property as selecter.
     */
    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public int getScoingNumber() {
        return scoingNumber;
    }

    /**
     * Overwrites the stored total. Nothing here adds to it, so callers must keep the running sum
     * themselves.
     */
    public void setScoingNumber(int scoingNumber) {
        this.scoingNumber = scoingNumber;
    }

    public int getFoulNumber() {
        return foulNumber;
    }

    public void setFoulNumber(int foulNumber) {
        this.foulNumber = foulNumber;
    }

    @Override
    public String toString() {
        return "PersonPlayerObjBean{" +
                "teamType=" + teamType +
                ", playerNumber='" + playerNumber + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playPhone='" + playPhone + '\'' +
                ", isSelecter=" + isSelecter +
                ", scoingNumber=" + scoingNumber +
                ", foulNumber=" + foulNumber +
                '}';
    }
}
