/*
 * Has an empty body and relies fully on BaseRequestObj.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceStagePlayerRequestObj : BaseRequestObj()
