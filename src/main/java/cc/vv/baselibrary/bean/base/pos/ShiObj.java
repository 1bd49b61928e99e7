package cc.vv.baselibrary.bean.base.pos;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

/**
 * A city of the province parent_id, as in the asset shich.json.
 */
public class ShiObj extends BaseEntityObj {
    private long id;
    private String name;
    private long parent_id;
    /** Chosen in a picker list; not in the file. */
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

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
