/*
 * Stores one video record for a user in an ORMLite table, keyed by a caller-supplied Long, with
 * the video's id, type, title, cover, link, play count, start and end times and duration. Every
 * column is a public field that ORMLite reads and writes directly. The getter and setter pairs
 * reach the same fields, so either path changes the same saved value.
 */
package cc.vv.baselibrary.db.daTable;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "videoDownloadActionTable")
public class VideoDownloadActionTable extends BaseEntityObj {


    /**
     * The id is neither generated nor primitive, so it must be set before a row is created; saving
     * again with the same value addresses the existing row.
     */
    @DatabaseField(columnName = "videoSystem", id = true)
    public Long videoSystem;//系统时间

    /**
     * Boxed Long like the other number columns, so null is allowed and is stored as NULL rather
     * than zero.
     */
    @DatabaseField(columnName = "videoData")
    public Long videoData;//视频数据的Id

    @DatabaseField(columnName = "videoType")
    public String videoType;//"视频类型",

    @DatabaseField(columnName = "videoId")
    public String videoId;//videoId: "视频id",

    /**
     * Play count is kept as text, so ordering by this column in SQL compares characters: "9" sorts
     * after "10".
     */
    @DatabaseField(columnName = "playCount")
    public String playCount;//playCount: "播放量"

    @DatabaseField(columnName = "faceImage")
    public String faceImage;//faceImage: "封面图片地址",

    @DatabaseField(columnName = "videoAddress")
    public String videoAddress;//videoAddress: "视频的链接地址",

    @DatabaseField(columnName = "videoTitle")
    public String videoTitle;//videoTitle: "视频标题",

    /**
     * Start and end are numeric columns, so a span can be taken directly; for example, end 5000
     * minus start 2000 gives 3000 in the same unit. Both are boxed, so unboxing a null one throws.
     */
    @DatabaseField(columnName = "videoEndDate")
    public Long videoEndDate;//videoEndDate: "结束时间",

    @DatabaseField(columnName = "videoStartDate")
    public Long videoStartDate;//videoStartDate: "开始时间",

    @DatabaseField(columnName = "userId")
    public String userId;//userId: "用户Id",

    /**
     * Duration is text, unlike the numeric start and end columns beside it.
     */
    @DatabaseField(columnName = "videoTime")
    public String videoTime;//videoTime: "视频播放时长",

    public Long getVideoSystem() {
        return videoSystem;
    }

    public void setVideoSystem(Long videoSystem) {
        this.videoSystem = videoSystem;
    }

    public Long getVideoData() {
        return videoData;
    }

    public void setVideoData(Long videoData) {
        this.videoData = videoData;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public Long getVideoEndDate() {
        return videoEndDate;
    }

    public void setVideoEndDate(Long videoEndDate) {
        this.videoEndDate = videoEndDate;
    }

    public Long getVideoStartDate() {
        return videoStartDate;
    }

    public void setVideoStartDate(Long videoStartDate) {
        this.videoStartDate = videoStartDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Prints every column, with Long fields bare and text fields in single quotes, so a missing
     * video id reads videoId='null'.
     */
    @Override
    public String toString() {
        return "VideoDownloadActionTable{" +
                "videoSystem=" + videoSystem +
                ", videoData=" + videoData +
                ", videoType='" + videoType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", playCount='" + playCount + '\'' +
                ", faceImage='" + faceImage + '\'' +
                ", videoAddress='" + videoAddress + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoEndDate=" + videoEndDate +
                ", videoStartDate=" + videoStartDate +
                ", userId='" + userId + '\'' +
                ", videoTime='" + videoTime + '\'' +
                '}';
    }
}
