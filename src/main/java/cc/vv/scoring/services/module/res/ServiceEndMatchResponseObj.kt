/*
 * A response whose data is typed as Any, so callers get no typed structure.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServiceEndMatchResponseObj : BaseResponseObj<Any>()
