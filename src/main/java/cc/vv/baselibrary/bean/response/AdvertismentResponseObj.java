package cc.vv.baselibrary.bean.response;

import cc.vv.baselibrary.bean.AdvertisMentDataObject;
import cc.vv.baselibrary.bean.base.BaseResponseObj;

/**
 * 广告页面返回数据
 */

public class AdvertismentResponseObj extends BaseResponseObj<AdvertisMentDataObject> {
}
