package cc.vv.baselibrary.util.download;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * The newest version the version check reports.
 */
public class ApkScoringDownloadInfo extends BaseEntityObj {
    /** Where the APK is downloaded from. */
    private String url;
    /** What is new: a JSON array of {"info": text}. */
    private String info;
    /** 1: the update is forced. */
    private int state;
    /** e.g. 1.2.0 */
    private String versionCode;
    /** Comma-separated accounts a forced update is limited to; empty for everyone. */
    private String objList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getObjList() {
        return objList;
    }

    public void setObjList(String objList) {
        this.objList = objList;
    }
}
