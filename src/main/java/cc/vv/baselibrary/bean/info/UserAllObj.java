/*
 * Pairs user details held in the field counter with a TokenObj, the same token type that
 * PhoneUserAllObj carries. Both are plain references that stay null until set.
 */
package cc.vv.baselibrary.bean.info;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

public class UserAllObj extends BaseEntityObj {
    private UserInfoObj counter;
    private TokenObj mvpToken;

    public UserInfoObj getCounter() {
        return counter;
    }

    public void setCounter(UserInfoObj counter) {
        this.counter = counter;
    }

    public TokenObj getMvpToken() {
        return mvpToken;
    }

    public void setMvpToken(TokenObj mvpToken) {
        this.mvpToken = mvpToken;
    }
}
