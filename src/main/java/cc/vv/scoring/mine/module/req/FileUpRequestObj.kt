/*
 * Request holding one java.io.File, which stays null until assigned.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import java.io.File

class FileUpRequestObj : BaseRequestObj() {
    var file: File? = null

}
