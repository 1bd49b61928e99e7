/*
 * Stateless click listener; attaching it makes a view's clicks do nothing.
 */
package cc.vv.scoring.services.activity

import android.view.View

internal object LeagueGameOperationActivityBindEvenListener12 : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // 点击时不做任何处理
    }
}
