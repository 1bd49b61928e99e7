package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PeriodTimeBean : BaseEntityObj() {

    var timePeriod :Int? = null //1:第1节 2..第2节 3:第3节 4:第4节 5:加时
    /**
     * Defaults to true, so a new period starts selected.
     */
    var isSelected :Boolean? =true
}
