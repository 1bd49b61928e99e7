package cc.vv.baselibrary.bean.base.pos;

/**
 * A city in a Sheng.
 */
public class Shi {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
