/*
 * Serializable account record, through BaseEntityObj, with a getter and setter per field and no
 * logic of its own. The int flags hasFaceData and hasFacePay use 1 for on. An object whose fields
 * were never set therefore reads as having neither, and asCounter defaults to false.
 */
package cc.vv.baselibrary.bean.info;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * A user's account: the pad's scorer (counter) or the phone's client.
 */
public class UserInfoObj extends BaseEntityObj {
    private String id;
    private String account;
    private String name;
    private String nickName;
    private String faceUrl;
    /**
     * Kept as text next to faceUrl; nothing in this class checks or decodes it.
     */
    private String faceFeature;
    /** 1 when face data is stored. */
    private int hasFaceData;
    /** 1 when paying by face is on. */
    private int hasFacePay;
    /** True when the user is also a scorer. */
    private boolean asCounter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceFeature() {
        return faceFeature;
    }

    public void setFaceFeature(String faceFeature) {
        this.faceFeature = faceFeature;
    }

    public int getHasFaceData() {
        return hasFaceData;
    }

    public void setHasFaceData(int hasFaceData) {
        this.hasFaceData = hasFaceData;
    }

    public int getHasFacePay() {
        return hasFacePay;
    }

    public void setHasFacePay(int hasFacePay) {
        this.hasFacePay = hasFacePay;
    }

    /**
     * Boolean getter in the is-prefix bean style, so bean introspection sees a property named
     * asCounter.
     */
    public boolean isAsCounter() {
        return asCounter;
    }

    public void setAsCounter(boolean asCounter) {
        this.asCounter = asCounter;
    }
}
