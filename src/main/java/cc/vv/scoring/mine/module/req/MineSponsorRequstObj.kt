/*
 * Has an empty body and so carries only BaseRequestObj's members.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineSponsorRequstObj : BaseRequestObj(){

}
