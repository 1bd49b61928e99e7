/*
 * Broadcast action names, each string equal to its constant's name, so sender and receiver match
 * by using the same constant.
 */
package cc.vv.baselibrary.global;

public class BCBroadCastKey {

    public final static String CHANGE_SAVE = "CHANGE_SAVE";

    public final static String BROADCAST_CLOSE_TWO = "BROADCAST_CLOSE_TWO";

    public static final String BROADCAST_GAMETYPE_CHANGE = "BROADCAST_GAMETYPE_CHANGE";

    public static final String BROADCAST_IMGHEAD_UPSUCCESS = "BROADCAST_IMGHEAD_UPSUCCESS";
}
