// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.ILivenessStrategy): the running liveness
// check; reset() drops it so that a new one starts from the beginning.
package com.baidu.idl.face.platform;

public interface ILivenessStrategy {
    void reset();
}
