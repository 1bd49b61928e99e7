/*
 * A response whose payload is a list of ServiceTeamPersionListResponseObj entries.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServiceAddPlayerResponseObj : BaseResponseObj<List<ServiceTeamPersionListResponseObj>>()
