/*
 * An untyped response whose payload is declared as Any, with no fields.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServiceStagePlayerResponseObj : BaseResponseObj<Any>() {
}
