/*
 * Request body with match, team, name and number, all strings that stay null unless set.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class AddPersonRequestObj : BaseRequestObj() {
    var matchid: String? = null      //比赛id

    var name: String? = null    //名字

    var number: String? = null    //号码

    var teamid: String? = null    //teamid

}
