package cc.vv.baselibrary.global

/**
 * 功能说明:(用户信息修改相关的 Handler 消息标识)
 * **/
object BaseUserInfoHandlerKey{
    /**
     * Each value must stay distinct so a Handler can tell these messages apart.
     */
    val MYINFOACTIVITY_TOUXIANG_IMG_CHANGE = 4500//用户头像修改
    val MYINFOACTIVITY_USER_NAME_CHANGE = 4501//用户昵称
    val MYINFOACTIVITY_USER_PHONE_CHANGE = 4502//用户电话
    val MAINFRAGMENT_TOUXIANG_IMG_CHANGE = 4503//用户头像修改
    val ADDRESSACTIVITY_SET_DEFAULT_ADDRESS = 4504//设置默认地址
    val ADDRESSACTIVITY_DEL_ADDRESS = 4505//删除地址
}
