/*
 * A response carrying a single ServiceDefaultBookingVoBean as its payload rather than a list.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.ServiceDefaultBookingVoBean

class ServiceDefaultBookingVoResponseObj : BaseResponseObj<ServiceDefaultBookingVoBean>()
