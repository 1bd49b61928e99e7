package cc.vv.baselibrary.bean;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * A change to a team's badge, sent between the team screens: which team (positionId), what kind
 * of change (type), the player operation's state and the team data.
 */
public class FragmentCornerMarkerObj extends BaseEntityObj {
    private String positionId;
    private int type;
    private int state;
    private BaseTeamListResponseObj objdata;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BaseTeamListResponseObj getObjdata() {
        return objdata;
    }

    public void setObjdata(BaseTeamListResponseObj objdata) {
        this.objdata = objdata;
    }
}
