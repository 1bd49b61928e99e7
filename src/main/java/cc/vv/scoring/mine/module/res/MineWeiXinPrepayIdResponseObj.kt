/*
 * Response wrapper typed to carry one WeiXinPrepayIdResponseData object as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.WeiXinPrepayIdResponseData

class MineWeiXinPrepayIdResponseObj : BaseResponseObj<WeiXinPrepayIdResponseData>()
