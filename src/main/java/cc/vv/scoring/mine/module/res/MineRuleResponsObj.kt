/*
 * Parameterizes BaseResponseObj with a list of MineRuleBeanObj as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineRuleBeanObj

class MineRuleResponsObj : BaseResponseObj<List<MineRuleBeanObj>>()
