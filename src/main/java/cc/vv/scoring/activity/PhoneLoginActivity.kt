/*
 * Hosts a two-page pager with a login fragment at index 0 and a register fragment at index 1,
 * switched either by tapping the tab labels or by swiping. initView reads "typeTable" and an
 * optional advertisement URL from the launching intent and passes both to the fragments through
 * one shared argument bundle. bindEvenListener keeps the tab indicators, the delegate's text state
 * and a one-time page load in step with the pager. When leaving, a type of 0 sends a login
 * broadcast, and a stored advertisement URL first opens AppMainActivity.
 */
package cc.vv.scoring.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.api.PhoneApiKey
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.PhoneLoginActivityDelegate
import cc.vv.scoring.find.activity.WebDetailActivity
import cc.vv.scoring.find.view.FindViewPager
import cc.vv.scoring.fragment.PhoneLoginFragment
import cc.vv.scoring.fragment.PhoneRegisterFragment

class PhoneLoginActivity : BaseActivityMVP<PhoneLoginActivityDelegate>() {

	private var mAdapter: JniViewPageAdapter? = null
	private var mFragments: ArrayList<Fragment>? = null//绑定Fragment

	private var type = 0
	private var isLoadSuccess:Boolean=false
	private var adverTiseMentUrl: String? = null

	override fun initView(bundle: Bundle?) {
		super.initView(bundle)
		// The shadowed bundle is never null, so the arguments written below always reach the
		// fragments, even on a fresh start with no saved state.
		@Suppress("NAME_SHADOWING") val bundle = bundle ?: Bundle()
		mFragments = ArrayList()
		val phone=PhoneLoginFragment()
		val voice=PhoneRegisterFragment()
		// A missing "typeTable" extra gives 0, and 0 is the value that makes leaving this screen
		// send the login broadcast.
		type = intent.getIntExtra("typeTable", 0)

		if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_ADVERTISEMENT_KEY_WEB_URL"))){
			adverTiseMentUrl=intent.getStringExtra("INTENT_ADVERTISEMENT_KEY_WEB_URL")
			if (bundle != null) {
				bundle.putString("adverTiseMentUrl", adverTiseMentUrl)
			}
		}
		if(bundle!=null) {
			// The type is stored as a string, so 0 becomes "0", and the fragments have to read it
			// with getString rather than getInt.
			bundle.putString("typeTable", type.toString())
		}
		// Both fragments get the same bundle as their arguments.
		phone.setArguments(bundle)
		voice.setArguments(bundle)
		// The order matters: index 0 must be the login page and index 1 the register page, because
		// the tab clicks and setTextViewSelecte use these positions.
		mFragments?.add(phone)
		mFragments?.add(voice)
		mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
		viewDelegate?.setAdapterData(mAdapter!!)
	}

	override fun initData() {
		viewDelegate?.setTopBarTitle("")
		viewDelegate?.setLineBottom()
	}

	override fun bindEvenListener() {
		viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
			override fun leftOnClick() {
				onBackPressed()
			}

			override fun leftCloseClick() {
			}

			override fun rightOnClick() {}
		})
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setViewPagerPos(0)
			setTextViewSelecte(0)
		}, R.id.login_tv)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setViewPagerPos(1)
			setTextViewSelecte(1)
		}, R.id.register_tv)

		viewDelegate?.bindViewPagerListener(object : FindViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			}
			override fun onPageSelected(position: Int) {
				setTextViewSelecte(position)
				viewDelegate?.setTextStatus(position)
				// The flag lets setLoadPage run only the first time page 1 is selected; later
				// visits to the register page skip it.
				if(!isLoadSuccess&&position==1){
					isLoadSuccess=true
					viewDelegate?.setLoadPage()
				}
			}

			override fun onPageScrollStateChanged(state: Int) {
			}
		})
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val tempIntent = Intent()
			tempIntent.setClass(this@PhoneLoginActivity, WebDetailActivity::class.java)
			// Opens the service agreement in WebDetailActivity, passing the URL from
			// PhoneApiKey.severClause and a fixed title.
			tempIntent.putExtra("INTENT_KEY_WEB_URL", PhoneApiKey.severClause)
			tempIntent.putExtra("INTENT_KEY_WEB_TITLE", "示例平台服务协议")
			startActivity(tempIntent)
		}, R.id.tv_alP_xy)
	}

	override fun getDelegateClass(): Class<PhoneLoginActivityDelegate> {
		return PhoneLoginActivityDelegate::class.java
	}

	override fun getDataBinder(): BaseDataBinder<*, *> {
		return AppMainTableHostDataBinder()
	}

	/**
	 * The back arrow in the top bar calls this as well, so both exits send the same broadcast and
	 * take the same advertisement route.
	 */
	override fun onBackPressed() {
		if(type == 0){
			val intent = Intent()
			intent.putExtra("LOGIN", type)
			intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
			sendBroadcast(intent)
		}
		// This is true only when a non-empty advertisement URL came with the launching intent;
		// AppMainActivity is then started before this screen finishes.
		if(!TextUtils.isEmpty(adverTiseMentUrl)){
			intentAppMainActivity()
		}
		finish()
	}

	private fun intentAppMainActivity() {

		val it = Intent(this, AppMainActivity::class.java)
		// Using CLEAR_TOP together with SINGLE_TOP reuses an AppMainActivity already in the task
		// and closes the activities above it, instead of stacking a new copy.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
		this.startActivity(it)
	}

	/**
	 * When type is 0, the hardware back key sends the login broadcast first and then hands the key
	 * event to the default handling.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(type == 0){
				val intent = Intent()
				intent.putExtra("LOGIN", type)
				intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
				sendBroadcast(intent)
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	/**
	 * Position 0 shows the login indicator and hides the register one; any other position does the
	 * reverse.
	 */
	fun setTextViewSelecte(pos: Int) {
		if (pos == 0) {
			val iv = viewDelegate?.getView<ImageView>(R.id.login_iv)
			iv?.visibility = View.VISIBLE
			val iv2 = viewDelegate?.getView<ImageView>(R.id.register_iv)
			iv2?.visibility = View.INVISIBLE
		} else {
			val iv = viewDelegate?.getView<ImageView>(R.id.login_iv)
			iv?.visibility = View.INVISIBLE
			val iv2 = viewDelegate?.getView<ImageView>(R.id.register_iv)
			iv2?.visibility = View.VISIBLE
		}
	}


}
