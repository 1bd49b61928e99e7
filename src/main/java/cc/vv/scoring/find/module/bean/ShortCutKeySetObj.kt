package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**快捷键配置的实体*/
class ShortCutKeySetObj : BaseEntityObj() {
    var id: String = ""
    var iconImage: String = "" // 图片地址：最新
    var iconType: Int = 0  // 按钮类型：1新闻最新 2新闻热门 3新闻直播 4新闻贴士  5新闻关注球员 6新闻关注球队 7新闻关注赛事
    var iconName: String = ""
    /**
     * sortNum is text, so sorting it directly compares strings, e.g. "10" comes before "9".
     */
    var sortNum: String = ""
    var createDate: Long? = null // 时间

}
