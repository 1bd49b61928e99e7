package cc.vv.scoring.mine.module.res;

import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.baselibrary.util.download.ApkScoringDownloadInfo;

/**
 * 功能描述：检查更新
 */
public class MineVersionCheckingResponseObj extends BaseResponseObj<ApkScoringDownloadInfo> {
}
