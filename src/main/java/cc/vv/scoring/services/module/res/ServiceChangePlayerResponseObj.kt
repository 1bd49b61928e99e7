/*
 * A response with a Boolean payload and no fields of its own.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServiceChangePlayerResponseObj : BaseResponseObj<Boolean>() {
}
