/*
 * Response type that binds BaseResponseObj's type argument to Any and adds nothing else.
 */
package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

class GetCodeLoginResponseObj: BaseResponseObj<Any>()
