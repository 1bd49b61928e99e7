/*
 * Response wrapper whose payload is a plain String rather than an object.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineZFBPrepayIdResponseObj : BaseResponseObj<String>()
