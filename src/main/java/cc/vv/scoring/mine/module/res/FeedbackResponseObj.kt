/*
 * Binds BasePagingResponseObj's type parameter to RecordsListsResponseObj and declares no members
 * of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj

class FeedbackResponseObj : BasePagingResponseObj<RecordsListsResponseObj>() {

}
