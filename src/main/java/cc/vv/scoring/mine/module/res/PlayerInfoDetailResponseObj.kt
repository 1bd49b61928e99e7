/*
 * Response wrapper typed to carry one PlayerInfoDetai object as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.PlayerInfoDetai

class PlayerInfoDetailResponseObj : BaseResponseObj<PlayerInfoDetai>()
