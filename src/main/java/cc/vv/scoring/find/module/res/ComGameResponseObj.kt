/*
 * Types the paged base response with ComGameObj as each item.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.ComGameObj

class ComGameResponseObj : BasePagingResponseObj<ComGameObj>()
