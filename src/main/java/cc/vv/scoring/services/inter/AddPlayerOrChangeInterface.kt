/*
 * Callbacks for adding or changing players, split into two-team and three-team variants, each
 * taking a type and position.
 */
package cc.vv.scoring.services.inter

/**
 * Overview：添加球員與更換球員介面
 */
interface AddPlayerOrChangeInterface {

    fun addPersonTwoTeam(type: Int, pos: Int)

    fun addPersonThreeTeam(type: Int, pos: Int)


    fun changePlayerInfoTwoTeam(type: Int, changePos: Int)

    fun changePlayerInfoThreeTeam(type: Int, changePos: Int)

}
