package cc.vv.baselibrary.util.PCChose;

import java.util.List;

/**
 * A province of the province-city picker: its name and cities, each with its areas.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    /** The picker shows the name. */
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
