/*
 * Stores records of a user's downloaded, trimmed and uploaded videos, one table row per record,
 * through a shared DAO from getInstance that binds to the BaseDBHelper helper. insertOrUpdate
 * copies a bean into a new row and stamps it with the current time in videoSystem. That stamp
 * orders pages in videoList and narrows deleteTrimmerRecord and queryVideo to one record; other
 * methods match rows by the userId, videoId and videoType columns. Several methods check mDao
 * first and print caught exceptions instead of passing them on.
 */
package cc.vv.scoring.mine.dao;

import android.util.Log;

import cc.vv.baselibrary.db.BaseDBHelper;
import cc.vv.baselibrary.db.daTable.VideoDownloadActionTable;
import cc.vv.lklibrary.db.dao.DBBaseTableDao;
import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选手视频下载剪辑上传记录
 */
public class VideoDownloadActionDao extends DBBaseTableDao<VideoDownloadActionTable, String> {

    /**
     * Shared instance; volatile so a thread that passes the unlocked null check in getInstance
     * sees a fully constructed object.
     */
    private static volatile VideoDownloadActionDao mInstance;

    /**
     * Public, so instances other than the shared one can be created with any open helper.
     */
    public VideoDownloadActionDao(DBBaseOpenHelper openH) {
        super(openH);
    }
    
    /**
     * Checks mInstance once without the lock and again inside it, so only the first callers pay
     * for synchronization and this method builds at most one instance.
     */
    public static VideoDownloadActionDao getInstance(){
		if (mInstance == null) {
			synchronized (VideoDownloadActionDao.class) {
				if (mInstance == null) {
					mInstance = new VideoDownloadActionDao(BaseDBHelper.getInstance());
				}
			}
		}
		return mInstance;
	}

    /**
     * 视频类型为"1"时，基于用户id、视频id和视频类型判断数据库是否已添加过
     *
     * @param venueNumber
     */
    public void insertOrUpdate(MineVideoTrimmerTabBean venueNumber) {
        // venueNumber must be non-null, since its getters are called without a check.
        VideoDownloadActionTable mVideoDownloadTable = new VideoDownloadActionTable();
        mVideoDownloadTable.videoData = venueNumber.getVideoData();
        mVideoDownloadTable.playCount = venueNumber.getPlayCount();
        mVideoDownloadTable.faceImage = venueNumber.getFaceImage();
        mVideoDownloadTable.videoAddress = venueNumber.getVideoAddress();
        mVideoDownloadTable.videoEndDate = venueNumber.getVideoEndDate();
        mVideoDownloadTable.videoStartDate = venueNumber.getVideoStartDate();
        mVideoDownloadTable.videoId = venueNumber.getVideoId();
        mVideoDownloadTable.videoTitle = venueNumber.getVideoTitle();
        mVideoDownloadTable.videoType = venueNumber.getVideoType();
        mVideoDownloadTable.userId = venueNumber.getUserId();
        // The write time in milliseconds, not a value from the bean; videoList sorts on it newest
        // first, and deleteTrimmerRecord and queryVideo match on it.
        mVideoDownloadTable.videoSystem = System.currentTimeMillis();
        mVideoDownloadTable.videoTime = venueNumber.getVideoTime();
        // For type "1" a row is added only when isExistence finds none with the same userId,
        // videoId and videoType, so repeats of that video are dropped; other types always go to
        // createOrUpdate, each with a fresh videoSystem stamp.
        if ("1".equals(mVideoDownloadTable.videoType)) {
            // If the lookup fails, isExistence reports false, so the row is still written.
            boolean existence = isExistence(mVideoDownloadTable.userId, mVideoDownloadTable.videoId, mVideoDownloadTable.videoType);
            if (!existence)
                createOrUpdate(mVideoDownloadTable);
        } else {
            createOrUpdate(mVideoDownloadTable);
        }
    }

    /**
     * 查询分页
     *
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public ArrayList<VideoDownloadActionTable> videoList(Long pageNo, Long pageSize, String userId, String videoType) throws SQLException {
        ArrayList<VideoDownloadActionTable> mVideoDownloadList = new ArrayList<>();
        // Counts every row in the table, whatever its userId or videoType, and serves only to skip
        // the query when the page starts past that count.
        long total = mDao.queryBuilder().countOf();
        // pageNo is 1-based: pageNo 3 with pageSize 10 gives offset 20, so with 20 rows in the
        // table the query is skipped and an empty list is returned. Both arguments are unboxed
        // here and must not be null.
        if ((pageNo - 1) * pageSize < total) {
            // One page of rows for this user and type, newest videoSystem first; a failure
            // propagates as SQLException.
            mVideoDownloadList.addAll(mDao.queryBuilder().limit(pageSize).offset((pageNo - 1) * pageSize).orderBy("videoSystem", false).where().eq("userId", userId).and().eq("videoType", videoType).query());
        }
        return mVideoDownloadList;
    }

    /**
     * Only logs how many rows carry this exact videoSystem stamp; nothing is returned, and
     * failures are printed.
     */
    public void queryVideo(long videoSystem) {
        if (mDao != null) {
            try {
                List<VideoDownloadActionTable> query = mDao.queryBuilder().where().eq("videoSystem", videoSystem).query();
                Log.d("zgcQuery", String.valueOf(query.size()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询数据条数
     */
    public Long queryCount(String userId, String videoType) {
        // Stays 0 when mDao is null or the count fails, so a zero can mean either no rows or an
        // error.
        Long count = 0L;
        if (mDao != null) {
            try {
                count = mDao.queryBuilder().where().eq("userId", userId).and().eq("videoType", videoType).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Matching videoSystem as well as user, video and type removes only the record written at that
     * instant, unlike deleteRecord.
     */
    public void deleteTrimmerRecord(String userId, String videoId, String videoType, Long videoSystem) {
        if (mDao != null) {
            try {
                DeleteBuilder<VideoDownloadActionTable, String> deleteBuilder = mDao.deleteBuilder();
                deleteBuilder.where().eq("videoSystem", videoSystem).and().eq("userId", userId).and().eq("videoId", videoId).and().eq("videoType", videoType);
                deleteBuilder.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes every row for this user, video and type, regardless of when it was written.
     */
    public void deleteRecord(String userId, String videoId, String videoType) {
        if (mDao != null) {
            try {
                DeleteBuilder<VideoDownloadActionTable, String> deleteBuilder = mDao.deleteBuilder();
                deleteBuilder.where().eq("userId", userId).and().eq("videoId", videoId).and().eq("videoType", videoType);
                deleteBuilder.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 查询数据库是否存在有效数据
     *
     * @param userId
     * @param videoId
     * @param videoType
     * @return
     */
    public boolean isExistence(String userId, String videoId, String videoType) {
        List<VideoDownloadActionTable> query = null;
        try {
            query = mDao.queryBuilder().where().eq("userId", userId).and().eq("videoId", videoId).and().eq("videoType", videoType).query();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True when at least one row matches all three columns.
        return query != null && !query.isEmpty();
    }

	/**
	 * 删除全部数据
	 */
	public void deleteRecordAll() {
		// Errors from the inherited deleteAll are printed and swallowed.
		if (mDao != null) {
                try {
                    deleteAll();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
