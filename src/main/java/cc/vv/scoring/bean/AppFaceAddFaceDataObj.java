/*
 * Request body for submitting face data for a user, carrying the extracted face feature text and
 * the face-pay flag.
 */
package cc.vv.scoring.bean;

import cc.vv.baselibrary.bean.base.BaseRequestObj;

/**
 * Fields are package-private and reached through the plain getters and setters below; nothing is
 * validated.
 */
public class AppFaceAddFaceDataObj extends BaseRequestObj {
   String faceFeature;//前端进行的一次face识别，会回调返回基于人脸识别所提取的信息
   int hasFacePay;//是否已开通刷脸支付 0：否 1：是
   String userId;

    public String getFaceFeature() {
        return faceFeature;
    }

    public void setFaceFeature(String faceFeature) {
        this.faceFeature = faceFeature;
    }

    public int getHasFacePay() {
        return hasFacePay;
    }

    public void setHasFacePay(int hasFacePay) {
        this.hasFacePay = hasFacePay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
