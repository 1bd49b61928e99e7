/*
 * Key strings for stored settings such as default team lists, the last choice, match type,
 * section, team type and the last match id; each equals its constant's name.
 */
package cc.vv.baselibrary.global;

public class BCSharePreKey {

    public final static String SAVE_RED_TEAM_DEFALUTLIST = "SAVE_RED_TEAM_DEFALUTLIST";

    public final static String SAVE_BLUE_TEAM_DEFALUTLIST = "SAVE_BLUE_TEAM_DEFALUTLIST";

    public final static String SAVE_YELLOW_TEAM_DEFALUTLIST = "SAVE_YELLOW_TEAM_DEFALUTLIST";

    public final static String SAVE_LAST_TIME_CHOOSE = "SAVE_LAST_TIME_CHOOSE";

    public final static String SAVE_HOT_UPDATE_STR = "SAVE_HOT_UPDATE_STR";

    public final static String MATCH_GAME_TYPE = "MATCH_GAME_TYPE";

    public final static String MATCH_GAME_SECTION = "MATCH_GAME_SECTION";

    public final static String MATCH_TEAM_TYPE = "MATCH_TEAM_TYPE";

    public final static String LAST_MATCHID_KEY = "LAST_MATCHID_KEY";

    /**
     * Unlike the others, this value is a file name in a different style, not a key.
     */
    public final static String FILENAME_SP = "scoringPreference";


}
