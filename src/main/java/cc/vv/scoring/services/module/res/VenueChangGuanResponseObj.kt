/*
 * A response whose payload is a list of VenueChangGuanDataObj entries taken from the base library.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj

class VenueChangGuanResponseObj : BaseResponseObj<List<VenueChangGuanDataObj>>()
