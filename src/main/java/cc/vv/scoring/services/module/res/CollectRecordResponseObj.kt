/*
 * Typed as BaseResponseObj<Any>, so the structure of the payload is not checked.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class CollectRecordResponseObj : BaseResponseObj<Any>()
