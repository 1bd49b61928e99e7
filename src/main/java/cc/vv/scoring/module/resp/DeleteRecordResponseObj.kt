/*
 * Response type giving BaseResponseObj the type argument Any and declaring no members.
 */
package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

class DeleteRecordResponseObj:BaseResponseObj<Any>()
