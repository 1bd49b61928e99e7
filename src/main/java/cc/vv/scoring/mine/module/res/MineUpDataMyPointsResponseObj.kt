/*
 * Response wrapper typed to carry a single Int as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineUpDataMyPointsResponseObj : BaseResponseObj<Int>()
