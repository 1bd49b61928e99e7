package cc.vv.baselibrary.util.download.response;

import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.baselibrary.util.download.ApkScoringDownloadInfo;

/**
 * The version check's reply.
 */
public class AppVersionCheckingResponseObj extends BaseResponseObj<ApkScoringDownloadInfo> {
}
