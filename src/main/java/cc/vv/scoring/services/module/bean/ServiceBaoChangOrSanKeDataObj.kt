/*
 * Response wrapper typed to carry a ServiceGetMyOrderDataObj payload, adding no members.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.ServiceGetMyOrderDataObj

class ServiceBaoChangOrSanKeDataObj : BaseResponseObj<ServiceGetMyOrderDataObj>(){

}
