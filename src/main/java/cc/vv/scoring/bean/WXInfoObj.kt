/*
 * Plain holder of WeChat callback values, each starting as an empty string.
 */
package cc.vv.scoring.bean

class WXInfoObj {
    val code: String = ""
    val state: String = ""
    val country = ""
    val lang = ""
    val errCode = ""
    val url = ""
    val type: String = ""
}
