package cc.vv.scoring.enums

/**
 * Each constant carries its label in type; because type is a var, changing it affects every use of
 * that constant.
 */
enum class RecordType(var type:String) {
    FAQIU("罚球"),
    LIANGFEN("两分"),
    SANFEN("三分"),
    FANGUI("犯规"),
    SHIWU("失误"),
    HUANREN("换人"),
    JIAOZANTING("叫暂停"),
    LANBAN("篮板"),
    ZHUGONG("助攻"),
    QIANGDUAN("抢断"),
    GAIMAO("盖帽"),
    JINGONGDAOJISHI("进攻倒计时"),
    TINGBIAO("停表"),
    JIESHUBISAI("结束比赛"),
    JIESHUBENJIE("结束本节"),
    QIANBAN("前板"),
    HOUBAN("后板")
}

/** Java-style read of [RecordType.type], as the scoring console's request builders call it. */
fun RecordType.getType(): String = type
