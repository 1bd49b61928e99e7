package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.UserAllObj

/**
 * 模型 -> 登录请求返回
 */
class LoginResponseObj: BaseResponseObj<UserAllObj>() {

}
