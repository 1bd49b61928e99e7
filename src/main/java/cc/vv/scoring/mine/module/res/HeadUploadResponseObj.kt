package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 用法描述：头像上传
 */

class HeadUploadResponseObj : BaseResponseObj<String>() {

}
