package cc.vv.scoring.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import cc.vv.scoring.R
import cc.vv.scoring.find.fragment.CompetitionFragment
import cc.vv.scoring.find.fragment.DataFragment
import cc.vv.scoring.mine.fragment.MineFragment
import cc.vv.scoring.services.fragment.ScoringTestFragment
import cc.vv.scoring.services.fragment.ServicesFragment

/**
 * Holds the bottom tab setup as three arrays that are read by the same index. initTab needs the
 * icon and text arrays to be at least as long as fragmentArray. The empty name at index 2 shows
 * that tab as an enlarged icon only.
 */
class AppMainTabHostDataObj : BaseEntityObj() {
    val fragmentArray: Array<Class<*>>? = arrayOf(
            CompetitionFragment::class.java,
            DataFragment::class.java,
            ScoringTestFragment::class.java,
            ServicesFragment::class.java,
            MineFragment::class.java
    )
    val mainTabTextArray: Array<String> = arrayOf("赛事","数据","","服务","我的")
    val mainTabIconArray: IntArray = intArrayOf(R.drawable.selector_tab_data_icon,R.drawable.selector_tab_scoring_test,R.drawable.selector_tab_add_icon,R.drawable.selector_tab_service_icon, R.drawable.selector_tab_hospital_icon)
}
