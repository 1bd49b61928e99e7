/*
 * Holds one choice from a two-level linked picker: an id and a display name for the first level,
 * and the same for the second level beneath it. It carries no logic. The pairs are set and read
 * independently, so nothing ties a level-two id to its level-one parent.
 */
package cc.vv.baselibrary.bean.city;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * 多级联动
 */
public class ChooseAddressObj extends BaseEntityObj {
    private String levelOneId;
    private String levelOneName;
    private String levelTwoId;
    private String levelTwoName;

    public String getLevelOneId() {
        return levelOneId;
    }

    public void setLevelOneId(String levelOneId) {
        this.levelOneId = levelOneId;
    }

    public String getLevelOneName() {
        return levelOneName;
    }

    public void setLevelOneName(String levelOneName) {
        this.levelOneName = levelOneName;
    }

    public String getLevelTwoId() {
        return levelTwoId;
    }

    public void setLevelTwoId(String levelTwoId) {
        this.levelTwoId = levelTwoId;
    }

    public String getLevelTwoName() {
        return levelTwoName;
    }

    public void setLevelTwoName(String levelTwoName) {
        this.levelTwoName = levelTwoName;
    }
}
