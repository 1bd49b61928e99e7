/*
 * Delegate for the tournament bidding form. Besides the top bar title and event handler, it hands
 * the caller each field for reading or styling: game name, sponsor, contact name and details,
 * description, city, the input-count text and the submit text. It keeps no state, and each call
 * looks up its view by id.
 */
package cc.vv.scoring.services.delegate

import android.widget.EditText
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class ServiceBiddingTournamentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_bidding_tournament
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle: String) {
        getView<BaseTopBarView>(R.id.bindding_topBar)?.run {
            setTitle(topBarTitle)
        }
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.bindding_topBar)?.run {
            setEventInterface(event)
        }
    }

    /**
     * Returns the text_input_number view itself; callers write into it or read from it.
     */
    fun setInPutTextNumber(): TextView {
        return getView(R.id.text_input_number)
    }

    fun setGameJieShaoEditText(): EditText {
        return getView(R.id.edit_text)
    }

    fun setContactsInformationEditText(): EditText {
        return getView(R.id.contacts_information_tv)
    }

    fun setContactsNameEditText(): EditText {
        return getView(R.id.contacts_tv_name)
    }

    fun setSponsorNameEditText(): EditText {
        return getView(R.id.sponsor_name)
    }

    fun setLcationCityTextView(): TextView {
        return getView(R.id.location_tv)
    }

    fun setGameNameEditText(): EditText {
        return getView(R.id.gameName_tv)
    }
    /**
     * Only returns the submit-order text view; the caller changes its background.
     */
    fun setPostTextBg(): TextView {
        return getView(R.id.tv_post_dingdan)
    }
}
