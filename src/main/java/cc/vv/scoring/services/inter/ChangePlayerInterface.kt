/*
 * One callback for a player change, with the side given as a left flag.
 */
package cc.vv.scoring.services.inter

/**
 * Overview：更換球員介面
 */
interface ChangePlayerInterface {

    fun changePlayer(directionIsLeft: Boolean, type: Int, changePos: Int, wayType: Int)

}
