/*
 * Data class whose three non-null properties must all be given at construction.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

data class FileUpdBean(
    var fileSize: String,
    var fileId: String,

    var url: String) : BaseEntityObj()
