/*
 * Response type whose BaseResponseObj type argument is WxIsBindObj; it declares no members.
 */
package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.module.bean.WxIsBindObj

class WxIsBindResponseObj:BaseResponseObj<WxIsBindObj>()
