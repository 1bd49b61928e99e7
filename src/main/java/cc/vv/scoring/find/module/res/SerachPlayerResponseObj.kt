/*
 * Types the paged base response with SearchPlayerObj as each item.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.SearchPlayerObj

class SerachPlayerResponseObj : BasePagingResponseObj<SearchPlayerObj>()
