package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 *  用法描述：修改昵称 返回数据 参数
 */

class ChangeNickResponseObj : BaseResponseObj<Any>() {

}
