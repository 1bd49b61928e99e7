/*
 * A paged result typed through BasePagingResponseObj, with each entry a HistoryServerObj.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.services.module.bean.HistoryServerObj

class GetScoreMatchInfoResponseObj : BasePagingResponseObj<HistoryServerObj>()
