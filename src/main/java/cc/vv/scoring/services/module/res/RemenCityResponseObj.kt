/*
 * A response whose payload is a list of RemenCity objects.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.RemenCity

class RemenCityResponseObj : BaseResponseObj<List<RemenCity>>()
