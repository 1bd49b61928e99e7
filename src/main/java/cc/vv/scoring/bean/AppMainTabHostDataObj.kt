package cc.vv.scoring.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import android.support.v4.app.Fragment
import cc.vv.scoring.R

/**
 * Holds the bottom tab setup as three arrays that are read by the same index. initTab needs the
 * icon and text arrays to be at least as long as fragmentArray. The empty name at index 2 shows
 * that tab as an enlarged icon only. Each tab's fragment is found by its name (as the router finds screens), so
 * a tab whose area is not in the build shows an empty page.
 */
class AppMainTabHostDataObj : BaseEntityObj() {
    val fragmentArray: Array<Class<*>>? = arrayOf(
            "cc.vv.scoring.find.fragment.CompetitionFragment",
            "cc.vv.scoring.find.fragment.DataFragment",
            "cc.vv.scoring.services.fragment.ScoringTestFragment",
            "cc.vv.scoring.services.fragment.ServicesFragment",
            "cc.vv.scoring.mine.fragment.MineFragment"
    ).map { try { Class.forName(it) } catch (e: ClassNotFoundException) { Fragment::class.java } }.toTypedArray()
    val mainTabTextArray: Array<String> = arrayOf("赛事","数据","","服务","我的")
    val mainTabIconArray: IntArray = intArrayOf(R.drawable.selector_tab_data_icon,R.drawable.selector_tab_scoring_test,R.drawable.selector_tab_add_icon,R.drawable.selector_tab_service_icon, R.drawable.selector_tab_hospital_icon)
}
