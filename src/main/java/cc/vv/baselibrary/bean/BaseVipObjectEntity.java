/*
 * Plain membership record with a getter and setter per field and no logic of its own. Per the
 * class comment, memberType uses 1 for personal and 2 for company. An object whose fields were
 * never set reads as type 0, no membership.
 */
package cc.vv.baselibrary.bean;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * The user's membership: its type (1 personal, 2 company, 0 none), state, level and balance.
 */
public class BaseVipObjectEntity extends BaseEntityObj {
    private int memberType;
    private int memberShipState;
    private int userLevel;
    /**
     * Held as a double, so sums of balances can pick up binary rounding; DoubleUtil offers decimal
     * arithmetic for such values.
     */
    private double accountBalance;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getMemberShipState() {
        return memberShipState;
    }

    public void setMemberShipState(int memberShipState) {
        this.memberShipState = memberShipState;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }
}
