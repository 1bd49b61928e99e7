/*
 * Types the base response as carrying a list of AdvertisMentDataObject.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.AdvertisMentDataObject
import cc.vv.baselibrary.bean.base.BaseResponseObj

class FindAdvertismentResponseObj : BaseResponseObj<List<AdvertisMentDataObject>>()
