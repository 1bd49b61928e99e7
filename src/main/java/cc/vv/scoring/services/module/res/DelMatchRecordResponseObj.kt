/*
 * A response carrying an untyped Any payload and no fields of its own.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class DelMatchRecordResponseObj : BaseResponseObj<Any>()
