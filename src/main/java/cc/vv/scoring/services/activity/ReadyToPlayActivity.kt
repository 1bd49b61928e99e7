/*
 * Shows the ready-to-play screen. A delegate holds the views, and this activity's click handlers
 * choose the next screen. Quick start looks for a StartPlayingObj saved in preferences under
 * "START_GAME_SAVE_OBJ". If none is stored it opens the setup wizard SettingStartActivity;
 * otherwise it hands the stored object to QuicklyStartPlayingActivity. The settings button opens
 * the wizard whatever is stored.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ReadyToPlayActivityDelegate
import cc.vv.scoring.services.module.bean.StartPlayingObj

//准备打球相关Activity
class ReadyToPlayActivity : BaseActivityMVP<ReadyToPlayActivityDelegate>() {
    override fun initData() {
        viewDelegate?.setTopBarTitle("准备打球")
    }

    override fun bindEvenListener() {
        // Only the left top-bar button does anything, and it closes this screen; the close and
        // right callbacks are left empty.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {

            }

        })

        //快速开始
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The null default makes a missing preference come back as null, which sends the user
            // through the setup wizard instead of scoring.
            val gameRule = LKPrefUtil.getObject<StartPlayingObj?>("START_GAME_SAVE_OBJ", null)
            if (gameRule == null) {
                //开始打球设置向导
                val intent = Intent()
                intent.setClass(this@ReadyToPlayActivity, SettingStartActivity::class.java)
                startActivity(intent)
            } else {
                //进入记分阶段
                val intent = Intent()
                intent.setClass(this@ReadyToPlayActivity, QuicklyStartPlayingActivity::class.java)
                // The stored rules travel under the key "gameRule", so the scoring screen starts
                // from them without running the wizard again.
                intent.putExtra("gameRule", gameRule)
                startActivity(intent)
            }
        }, R.id.rl_artP_quickStart)

        //设置开打
        viewDelegate?.setOnClickListener(View.OnClickListener {

            //开始打球设置向导
            val intent = Intent()
            intent.setClass(this@ReadyToPlayActivity, SettingStartActivity::class.java)
            startActivity(intent)

        }, R.id.rl_artP_settingsStart)
    }

    override fun getDelegateClass(): Class<ReadyToPlayActivityDelegate> = ReadyToPlayActivityDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = ServicesBinder()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

}
