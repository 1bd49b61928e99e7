/*
 * Defines no fields of its own and uses only BaseRequestObj.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceStartGamePlayerDataHttp : BaseRequestObj()
