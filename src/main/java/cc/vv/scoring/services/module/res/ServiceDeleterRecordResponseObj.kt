/*
 * BaseResponseObj specialised to a Boolean payload, with no fields of its own.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServiceDeleterRecordResponseObj : BaseResponseObj<Boolean>() {
}
