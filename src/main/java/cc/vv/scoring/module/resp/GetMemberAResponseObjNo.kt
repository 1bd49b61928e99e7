/*
 * Response type whose BaseResponseObj type argument is an ArrayList of TeamMemberObj, with no own
 * members.
 */
package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.module.bean.TeamMemberObj

import java.util.ArrayList

class GetMemberAResponseObjNo: BaseResponseObj<ArrayList<TeamMemberObj>>()
