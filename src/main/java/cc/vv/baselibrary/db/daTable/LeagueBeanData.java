/*
 * Maps one match or event from the server to a row of LeagueBeanData: name and logo, area and
 * parent area, a number, start and end times, and an integer state. Unlike the log tables, its
 * fields are private behind getters and setters. BaseDBHelper creates this table when upgrading
 * from a version below 5.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.litesuits.orm.db.annotation.Ignore;

/**
 * 球赛数据
 */
@DatabaseTable(tableName = "LeagueBeanData")
public class LeagueBeanData extends BaseEntityObj

{
    @DatabaseField(columnName = "area")
    private String area;
    @DatabaseField(columnName = "eventLogo")
    private String eventLogo;
    @DatabaseField(columnName = "eventName")
    private String eventName;
    /**
     * The server's id is the primary key, so storing an event whose id is already present
     * addresses the same row instead of adding a new one.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id;
    /**
     * Boxed Long, so a missing date stays null, and getMatchEndDate and getMatchStartDate can
     * return null.
     */
    @DatabaseField(columnName = "matchEndDate")
    private Long matchEndDate;
    @DatabaseField(columnName = "matchStartDate")
    private Long matchStartDate;
    @DatabaseField(columnName = "num")
    private String num;
    @DatabaseField(columnName = "parea")
    private String parea;

    @DatabaseField(columnName = "state")
    private int state;

    @Ignore
    private static final transient long serialVersionUID = -452154215444555545L;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEventLogo() {
        return eventLogo;
    }

    public void setEventLogo(String eventLogo) {
        this.eventLogo = eventLogo;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMatchEndDate() {
        return matchEndDate;
    }

    public void setMatchEndDate(Long matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public Long getMatchStartDate() {
        return matchStartDate;
    }

    public void setMatchStartDate(Long matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getParea() {
        return parea;
    }

    public void setParea(String parea) {
        this.parea = parea;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Prints every mapped field in declaration order.
     */
    @Override
    public String toString() {
        return "LeagueBeanData{" +
                "area='" + area + '\'' +
                ", eventLogo='" + eventLogo + '\'' +
                ", eventName='" + eventName + '\'' +
                ", id='" + id + '\'' +
                ", matchEndDate=" + matchEndDate +
                ", matchStartDate=" + matchStartDate +
                ", num='" + num + '\'' +
                ", parea='" + parea + '\'' +
                ", state=" + state +
                '}';
    }
}
