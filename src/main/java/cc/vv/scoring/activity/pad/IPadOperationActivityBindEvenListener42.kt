/*
 * A click listener singleton whose onClick does nothing.
 */
package cc.vv.scoring.activity.pad

import android.view.View

object IPadOperationActivityBindEvenListener42 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
