package cc.vv.baselibrary.bean.base.pos;

import java.util.List;

/**
 * A province with its cities, in the shape the province-city picker reads (PCChose.JsonBean).
 */
public class Sheng {
    private String name;
    private List<Shi> city;

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(List<Shi> city) {
        this.city = city;
    }
}
