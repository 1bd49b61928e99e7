/*
 * A response whose payload is typed as Any, with no members of its own.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class SynachTvResponseObj : BaseResponseObj<Any>()
