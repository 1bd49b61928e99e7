/*
 * Supplies the normal video player layout and does no widget setup of its own.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

/**
 * 视图实现类
 */
class NormalVideoPlayDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_normal_video_player;
    }

    override fun initWidget() {
    }
}
