package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * des:扫描邀请队员
 */
class ServiceScanTeamResponseObj : BaseResponseObj<BaseTeamListResponseObj>() {
}
