package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 发布意见
 */
class PostFeedbackResponseObj : BaseResponseObj<String>()
