/*
 * A response whose payload is typed only as Any, with nothing more specific.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MatchInfoResponseObj : BaseResponseObj<Any>()
