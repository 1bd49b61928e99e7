/*
 * Request for renaming: account identifies whose name changes, newName supplies the replacement;
 * both nullable.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ChangeNickRequestObj : BaseRequestObj() {

    /**
     * newName : string
     * account : string
     */

    var account: String? = null
    var newName: String? = null
}
