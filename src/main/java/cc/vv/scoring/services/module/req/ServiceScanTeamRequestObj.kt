/*
 * Adds no fields; it carries only what BaseRequestObj provides.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceScanTeamRequestObj : BaseRequestObj()
