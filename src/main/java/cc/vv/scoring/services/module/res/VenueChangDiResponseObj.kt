/*
 * A response whose payload is a list of VenueChangDiData entries.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.VenueChangDiData

class VenueChangDiResponseObj : BaseResponseObj<List<VenueChangDiData>>()
