/*
 * Holds a nullable string and a nullable list of strings.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class TestBean : BaseEntityObj() {

    var listPlayer: String? = null
    var listData: ArrayList<String>? = null
}
