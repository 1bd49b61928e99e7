package cc.vv.baselibrary.vFinal;

import cc.vv.baselibrary.vFinal.enums.NetworkType;

/**
 * 网络状态变化的观察者
 *
 */
public interface NetStateChangeObserver {

    /**
     * 网络连接
     * @param networkType 网络类型
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 网络断开
     *
     */
    void onNetDisconnected();
}
