/*
 * BasePagingResponseObj specialised to HistoryServerObj entries, with no fields of its own.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.services.module.bean.HistoryServerObj

class GetTimerMatchInfoResponseObj : BasePagingResponseObj<HistoryServerObj>()
