package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineAddFaceDataObj : BaseEntityObj() {

    /**
     * userId: 用户id
     * hasFacePay: 是否开启人脸支付, 1. 开启
     * faceFeature: 人脸特征
     */
    var userId: String? = null
    /**
     * An Int flag rather than a Boolean; per the note above, 1 enables face payment.
     */
    var hasFacePay: Int? = null
    var faceFeature: String? = null
}
