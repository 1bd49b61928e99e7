/*
 * Declares no fields, so it carries only what it inherits from BaseRequestObj.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceDeleterRecordRequestObj : BaseRequestObj()
