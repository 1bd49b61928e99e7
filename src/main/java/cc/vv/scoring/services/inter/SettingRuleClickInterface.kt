/*
 * Click callbacks for a multi-step rule setup: item clicks and next-step clicks, some carrying
 * PersonPlayerObj lists or team names, plus one Boolean selection-state callback.
 */
package cc.vv.scoring.services.inter

import cc.vv.scoring.services.module.bean.PersonPlayerObj

import java.util.ArrayList

interface SettingRuleClickInterface {

    fun clickItemOne(pos: Int)

    fun clickItemThree(list: ArrayList<PersonPlayerObj>, threeSelect: Boolean)

    fun clickNextTwo(type: Int, dataDesc: String)

    fun clickNextFour(list: ArrayList<PersonPlayerObj>, teamList: List<String>)

    fun isSelecterNext(isSelecter: Boolean)

}
