/*
 * BaseResponseObj with a Boolean payload and no extra members.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class ServicePlayersTimeParamResponseObj : BaseResponseObj<Boolean>(){
}
