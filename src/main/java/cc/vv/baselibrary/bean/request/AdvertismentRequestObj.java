package cc.vv.baselibrary.bean.request;

import cc.vv.baselibrary.bean.base.BaseRequestObj;

/**
 * Asks for the advertisement of a place (advertiseType, e.g. 1 the start-up screen), optionally of
 * one state; fields left unset are not sent.
 */
public class AdvertismentRequestObj extends BaseRequestObj {
    private Integer advertiseType;
    private Integer advertiseState;

    public Integer getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseType(Integer advertiseType) {
        this.advertiseType = advertiseType;
    }

    public Integer getAdvertiseState() {
        return advertiseState;
    }

    public void setAdvertiseState(Integer advertiseState) {
        this.advertiseState = advertiseState;
    }
}
