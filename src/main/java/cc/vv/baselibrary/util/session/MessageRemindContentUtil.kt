/*
 * Holds reminder texts whose %s is filled with a name or group by string formatting.
 */
package cc.vv.baselibrary.util.session

object MessageRemindContentUtil {
    /**
     * 班级通知提醒文案
     */
    val noticeUnReminderHint = "@%s 温馨提醒：请您及时查看班级通知"
    /**
     * 未完成作业提醒文案
     */
    val submitWorkReminderHint = "@%s 温馨提醒：您宝宝还有未完成的作业"

    /**
     * 群消息未读提醒文案
     */
    val messageUnreadReminderHint = "提醒您查看群%s消息"

}
