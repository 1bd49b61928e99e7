package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 用法描述：修改个人信息
 */

class EditUserInfoResponseObj : BaseResponseObj<Any>() {
}
