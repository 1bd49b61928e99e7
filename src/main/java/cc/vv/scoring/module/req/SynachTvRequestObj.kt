/*
 * Mutable request object built on BaseRequestObj; callers assign its nullable fields before
 * sending, and every field except ispause starts as null.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class SynachTvRequestObj: BaseRequestObj() {
     var cscore: Int? = null
     var direction: Int? = null
     var ctimeOut: Int? = null
     var clogo: String? = null
     var cname: String? = null
     var cfoul: Int? = null
     var mfoul: Int? = null
     var mlogo: String? = null
     var mname: String? = null
     var message: String? = null
     var mtimeOut: Int? = null
     var time: Int? = null
     /**
      * ispause is the only field with a non-null default, 0, so it holds a value even when no
      * caller sets it.
      */
     var ispause: Int? = 0
     var mscore: Int? = null
     var state:Int? = null
     var progress:Int?= null
     var remainingTime:Long? = null
     var changeDir:Boolean? = null
     var changePro:Boolean? = null
     var changeTime:Boolean? = null
}
