/*
 * Carries one advertisement record from the server: its link and logo, integer state, type and
 * deletion codes, the advertiser with a contact name and phone, area and city, a validity window,
 * a play count and the venue it belongs to. It holds no logic. Each private field is read and
 * written only through its own getter and setter. AdvertismentResponseObj uses it as the data
 * payload of a BaseResponseObj reply.
 */
package cc.vv.baselibrary.bean;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * 广告页面实体类
 */
public class AdvertisMentDataObject extends BaseEntityObj {

    private String advertiseLink;
    private String advertiseLogo;
    /**
     * State and type are bare int codes with no constants defined here. A field never set reads as
     * 0, so 0 cannot be told apart from an absent value.
     */
    private int advertiseState;
    private int advertiseType;
    private String advertiser;
    private String areaName;
    private String cityId;
    /**
     * The three timestamps are boxed Long rather than long, so they stay null when not supplied.
     * getCreateDate and the expiry getters can return null and must be checked before unboxing or
     * comparing.
     */
    private Long createDate;
    private int delState;
    private Long expireEndDate;
    private Long expireStartDate;
    private String id;
    private String linkMan;
    private String linkPhone;
    private String pareaName;
    /**
     * Primitive int, so a missing play count reads as 0.
     */
    private int playCount;
    /**
     * Venue id and venue name are independent fields, so setting one does not change the other.
     */
    private String venueId;
    private String venueName;

    public String getAdvertiseLink() {
        return advertiseLink;
    }

    public void setAdvertiseLink(String advertiseLink) {
        this.advertiseLink = advertiseLink;
    }

    public String getAdvertiseLogo() {
        return advertiseLogo;
    }

    public void setAdvertiseLogo(String advertiseLogo) {
        this.advertiseLogo = advertiseLogo;
    }

    public int getAdvertiseState() {
        return advertiseState;
    }

    public void setAdvertiseState(int advertiseState) {
        this.advertiseState = advertiseState;
    }

    public int getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseType(int advertiseType) {
        this.advertiseType = advertiseType;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public int getDelState() {
        return delState;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }

    public Long getExpireEndDate() {
        return expireEndDate;
    }

    public void setExpireEndDate(Long expireEndDate) {
        this.expireEndDate = expireEndDate;
    }

    public Long getExpireStartDate() {
        return expireStartDate;
    }

    public void setExpireStartDate(Long expireStartDate) {
        this.expireStartDate = expireStartDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getPareaName() {
        return pareaName;
    }

    public void setPareaName(String pareaName) {
        this.pareaName = pareaName;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

}
