package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj

/**
 * 直播场馆 场馆列表 场馆信息
 */
class MineVenueChangGuanResponseObj : BaseResponseObj<List<VenueChangGuanDataObj>>()
