package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.AdvertisMentDataObject
import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * des:广告返回类
 */
class ServiceAdvertismentResponseObj : BaseResponseObj<List<AdvertisMentDataObject>>() {
}
