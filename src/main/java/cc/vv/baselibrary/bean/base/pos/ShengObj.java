package cc.vv.baselibrary.bean.base.pos;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * A province, as in the assets shengch.json and shengother.json.
 */
public class ShengObj extends BaseEntityObj {
    private long id;
    private String name;
    /** Chosen in a picker list; not in the files. */
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
