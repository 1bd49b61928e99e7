package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.module.bean.TeamMemberObj

import java.util.ArrayList

/**
 * 模型 -> 获取A比赛队标记过的成员
 */
class GetMemberAResponseObj: BaseResponseObj<ArrayList<TeamMemberObj>>()
