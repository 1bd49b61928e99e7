/*
 * Response wrapper typed to carry one BaseVipObjectEntity as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.BaseVipObjectEntity
import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineVipObjectResponsetObj : BaseResponseObj<BaseVipObjectEntity>()
