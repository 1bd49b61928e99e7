package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.module.bean.TeamMemberObj

import java.util.ArrayList

/**
 * 模型 -> 获取B比赛队标记过的成员
 */
class GetMemberBResponseObj: BaseResponseObj<ArrayList<TeamMemberObj>>()
