/*
 * Groups the account data for a player-side user: integer codes for member type, membership state
 * and user level, an account balance, a membership flag, whether a player is related, and nested
 * PlayerInfo, UserInfoObj and TokenObj objects. It has no logic beyond plain getters and setters.
 */
package cc.vv.baselibrary.bean.info;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * 选手用户信息
 */

public class PhoneUserAllObj extends BaseEntityObj {
    private int memberType;
    private int memberShipState;
    private int userLevel;
    /**
     * The balance is a double, so money amounts are held in binary floating point and can pick up
     * rounding error when summed.
     */
    private double accountBalance;
    private int asmemberShip;
    /**
     * Primitive boolean, so an unset flag reads as false.
     */
    private boolean relatedPlayer;
    private PlayerInfo player;
    private UserInfoObj client;
    /**
     * This is the same token type that UserAllObj carries, and it stays null until set.
     */
    private TokenObj mvpToken;

    public int getMemberType() {
        return memberType;
    }

    public int getMemberShipState() {
        return memberShipState;
    }

    public void setMemberShipState(int memberShipState) {
        this.memberShipState = memberShipState;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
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

    public int getAsmemberShip() {
        return asmemberShip;
    }

    public void setAsmemberShip(int asmemberShip) {
        this.asmemberShip = asmemberShip;
    }

    public boolean isRelatedPlayer() {
        return relatedPlayer;
    }

    public void setRelatedPlayer(boolean relatedPlayer) {
        this.relatedPlayer = relatedPlayer;
    }

    public PlayerInfo getPlayer() {
        return player;
    }

    public void setPlayer(PlayerInfo player) {
        this.player = player;
    }

    public UserInfoObj getClient() {
        return client;
    }

    public void setClient(UserInfoObj client) {
        this.client = client;
    }

    public TokenObj getMvpToken() {
        return mvpToken;
    }

    public void setMvpToken(TokenObj mvpToken) {
        this.mvpToken = mvpToken;
    }

}
