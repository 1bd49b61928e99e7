/*
 * Request body holding one record id, which is null until the caller sets it.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class DeleteRecordRequestObj : BaseRequestObj() {
    var recordId: String? = null
}
