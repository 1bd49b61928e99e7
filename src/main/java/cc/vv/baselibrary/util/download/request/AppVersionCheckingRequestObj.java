package cc.vv.baselibrary.util.download.request;

import cc.vv.baselibrary.bean.base.BaseRequestObj;

/**
 * The version check's request; its parameters travel in the address, or in these fields when the
 * request sends them.
 */
public class AppVersionCheckingRequestObj extends BaseRequestObj {
    private int channelType;
    private int systemType;
    private String mobile;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
