package cc.vv.scoring.services.activity

import cc.vv.scoring.services.server.GameOperationActivityServer

//节  休场倒计时   开始
internal class LeagueGameOperationActivitySectionRestDown1OnTick1(private val countdown: LeagueGameOperationActivitySectionRestDown1, internal val minStr: String, internal val secStr: String) : Runnable
{
    override fun run()
    {
        if (countdown.activity.viewDelegate?.timeView != null)
        {
            countdown.activity.viewDelegate?.timeView?.setText(minStr + " : " + secStr)
        }
        if (minStr == "00" && secStr == "00")
        {

            // Rest is over, so ask whether to start the game countdown (codes 52 and 54). The rest
            // timer is then cancelled.
            GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 52, 54, "休息结束", "确定进入比赛倒计时吗?")
            if (countdown.activity.sectionRestCountDown != null)
            {
                countdown.activity.sectionRestCountDown?.cancel()
            }
        }
    }
}
