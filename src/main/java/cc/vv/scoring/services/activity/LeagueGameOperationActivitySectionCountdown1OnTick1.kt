package cc.vv.scoring.services.activity

import cc.vv.scoring.services.server.GameOperationActivityServer

/***
 * 节  倒计时   开始
 * @param minStr
 * @param secStr
 */
internal class LeagueGameOperationActivitySectionCountdown1OnTick1(private val countdown: LeagueGameOperationActivitySectionCountdown1, internal val minStr: String, internal val secStr: String) : Runnable
{
    // Runs on the UI thread. minStr and secStr are zero-padded, so "00" and "00" together mean the
    // last tick.
    override fun run()
    {
        if (countdown.activity.viewDelegate?.timeView != null)
        {
            countdown.activity.viewDelegate?.timeView?.setText(minStr + " : " + secStr)
        }
        if (minStr == "00" && secStr == "00")
        {
            // Regular sections are over and the score is tied, so offer rest before overtime. 72
            // and 73 are the codes passed to the handler. Any null along the !! chain throws.
            if (countdown.activity.section >= countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!! && countdown.activity.leftScore == countdown.activity.rightScore)
            {
                //加时赛
                if (countdown.activity.section == countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!!)
                {
                    // At the last regular section the title uses the section number. Past it, the
                    // title uses the overtime counter jiaShiSaiSection.
                    GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 72, 73, "第" + countdown.activity.section + "节已结束", "确定进入休息倒计时吗?")
                } else
                {
                    GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 72, 73, "加" + countdown.activity.jiaShiSaiSection + "节已结束", "确定进入休息倒计时吗?")
                }
                if (countdown.activity.sectionCountDown != null)
                {
                    countdown.activity.sectionCountDown?.cancel()
                }
                // Return so the ordinary end-of-section dialog below is not shown as well.
                return
            } else
            {
                //结束比赛
                if (countdown.activity.section >= countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!! && countdown.activity.leftScore != countdown.activity.rightScore)
                {
                    if (countdown.activity.section == countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!!)
                    {
                        GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 74, 75, "第" + countdown.activity.section + "节已结束", "确定结束比赛吗?")
                    } else
                    {
                        GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 74, 75, "加" + countdown.activity.jiaShiSaiSection + "节已结束", "确定结束比赛吗?")
                    }
                    if (countdown.activity.sectionCountDown != null)
                    {
                        countdown.activity.sectionCountDown?.cancel()
                    }
                    return
                }
            }
        }
        // Only reached before the last regular section, because both later cases return above.
        if (minStr == "00" && secStr == "00")
        {

            // 进入某一节休场
            GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 51, 71, "第" + countdown.activity.section + "节已结束", "确定进入休息倒计时吗?")
            if (countdown.activity.sectionCountDown != null)
            {
                countdown.activity.sectionCountDown?.cancel()
            }
        }
    }
}
