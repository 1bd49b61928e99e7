package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj

/**
 * 模型 -> 获取移动端主入口
 */
class PhoneAppMainResponseObj: BaseResponseObj<PhoneUserAllObj>() {

}
