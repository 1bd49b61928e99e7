/*
 * A paged response whose entries are HistoryServerObj items, typed through BasePagingResponseObj.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.services.module.bean.HistoryServerObj

class GetMatchInfoResponseObj : BasePagingResponseObj<HistoryServerObj>()
