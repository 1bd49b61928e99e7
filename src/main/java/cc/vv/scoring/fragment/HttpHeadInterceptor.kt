/*
 * Adds the stored login token to each outgoing request as an "accessToken" header and passes the
 * request on. If that step throws a NullPointerException, the error is logged and the unchanged
 * request is sent.
 */
package cc.vv.scoring.fragment

import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkbasecomponent.http.lib.wrap.InterceptorWrap
import cc.vv.lklibrary.log.LogOperate

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpHeadInterceptor internal constructor() : InterceptorWrap() {

    override fun interceptWrap(chain: Interceptor.Chain): Response {
        var request = chain.request()

        try {
            val token = UserInfoManageUtil.getToken()
            var builder: Request.Builder? = null
            builder = request.newBuilder().header("accessToken", token)
            request = builder!!.build()
        } catch (e: NullPointerException) {
            LogOperate.e("请求拦截器空指针", e)
        }

        return chain.proceed(request)
    }

}
