/*
 * Three deletion callbacks, each taking a description identified by a string key.
 */
package cc.vv.scoring.services.inter

/**
 * Overview：刪除紀錄的介面
 */
interface DeleteRecordsInterface {

    fun deleteOneDesc(key: String)

    fun deleteTwoDesc(key: String)

    fun deleteThreeDesc(key: String)
}
