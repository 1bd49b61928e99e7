package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 搜索历史数据*/
class SearchHistData : BaseEntityObj() {
    //是否需要显示UI选中操作
    var isShowSelect: Boolean? = false
    //搜索名称
    var searchName: String? = null
}
