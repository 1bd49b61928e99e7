/*
 * Each field packs several values into one String; nothing here splits or pairs them.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ConfirmPlayerObj : BaseEntityObj() {

    /**
     * id : 5;1;2;6;7;12;13;
     * number : 1;2;3;4;5;6;7;8;9;
     */
    var id: String? = null
    var number: String? = null
}
