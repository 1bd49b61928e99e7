package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BasePagingResponseObj

/**
 * 描述：搜索  球队返回实体
 */
class SerachFindTeamResponseObj : BasePagingResponseObj<BaseTeamListResponseObj>() {

}
