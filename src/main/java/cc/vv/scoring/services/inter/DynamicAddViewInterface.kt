/*
 * Mirrored left and right callbacks that pass in a View, clear listeners, and signal that adding
 * has finished.
 */
package cc.vv.scoring.services.inter

import android.view.View

/**
 * Overview：動態添加介面
 */
interface DynamicAddViewInterface {

    fun dynamicViewLeft(leftView: View)

    fun cleanLeftListener()

    fun addLeftViewFinish()

    fun dynamicViewRight(rightView: View)

    fun cleanRightListener()

    fun addRightViewFinish()

}
