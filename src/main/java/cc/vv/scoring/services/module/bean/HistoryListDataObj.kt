/*
 * Pairs a timer string with a nullable list of HistoryDataObj records.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

/**
 * Overview：歷史記錄的解析物件
 */
class HistoryListDataObj : BaseEntityObj() {
    var timerStr: String? = null

    var historyListData: ArrayList<HistoryDataObj>? = null
}
