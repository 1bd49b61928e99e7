/*
 * Records the right wheel's selected index in an IntRef, so anyone holding the same cell reads the
 * latest choice.
 */
package cc.vv.scoring.services.server

import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener

import kotlin.jvm.internal.Ref

class WheelerRightItemSelectedListener : OnItemSelectedListener {

    private val rightPos: Ref.IntRef

    internal constructor(rightPos: Ref.IntRef) {
        this.rightPos = rightPos
    }

    override fun onItemSelected(index: Int) {
        rightPos.element = index
    }
}
