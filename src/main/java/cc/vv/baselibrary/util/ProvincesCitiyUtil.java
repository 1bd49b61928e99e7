/*
 * Builds a two-level province and city picker from two bundled JSON asset files and reports the
 * chosen names and ids to a listener. init queues initJsonData on the handler, which joins cities
 * to provinces by parent id, tags each as name_id, round-trips the result through JSON into
 * JsonBean items, and fills the picker lists. Picker creation is then requested by messages on
 * that same handler, so it runs only after the lists are complete. showDialog shows the picker
 * only once one exists. release clears the activity-bound state, but only for the activity that
 * init last received.
 */
package cc.vv.baselibrary.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cc.vv.BaseNewApplication;
import cc.vv.baselibrary.R;
import cc.vv.baselibrary.bean.base.pos.Sheng;
import cc.vv.baselibrary.bean.base.pos.ShengObj;
import cc.vv.baselibrary.bean.base.pos.Shi;
import cc.vv.baselibrary.bean.base.pos.ShiObj;
import cc.vv.baselibrary.util.PCChose.JsonBean;
import cc.vv.baselibrary.util.PCChose.JsonFileReader;
import cc.vv.baselibrary.view.pickerview.OptionsPickerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProvincesCitiyUtil {

    private TextView showText;
    /**
     * Province items by index; options2Items holds each province's city names at the same index.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private Activity mActivity;
    private OptionsPickerView pvOptions;
    private OnProvinceCityListener provinceCity;
    private static ProvincesCitiyUtil sInstance;

    public ProvincesCitiyUtil() {
    }

    public static ProvincesCitiyUtil getInstance() {
        if (sInstance == null)
            sInstance = new ProvincesCitiyUtil();
        return sInstance;
    }

    /**
     * The loading work is queued on the handler, which is bound to the looper of the thread that
     * created this instance, rather than run inline.
     */
    public void init(Activity mActivity, TextView showText) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });

        this.mActivity = mActivity;
        this.showText = showText;
    }

    /**
     * 展示
     */
    public void showDialog() {
        if (pvOptions != null)
            pvOptions.show();
    }

    private void showPickerView() {// 创建选择器
        pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both names carry the name_id suffix built in getSheng, so Foo_11 splits into Foo
                // and 11. This relies on the name part containing no underscore. The third column
                // index is not used.
                String provinceP = options1Items.get(options1).getName();
                String cityP = options2Items.get(options1).get(option2);

                String province = provinceP.split("_")[0];
                String provinceId = provinceP.split("_")[1];
                String city = cityP.split("_")[0];
                String cityId = cityP.split("_")[1];

                if (provinceCity != null) {
                    provinceCity.getProvinceCity(province, provinceId, city, cityId);
                }
            }
        }).setTitleText("地区选择")
                .setDividerColor(ColorUtil.setBCColor(R.color.color_919090))
                .setTextColorCenter(ColorUtil.setBCColor(R.color.color_2D2A2A)) //设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLineSpacingMultiplier(2f)
                .setSubmitColor(ColorUtil.setBCColor(R.color.color_2D2A2A))
                .setSubmitText("确定")
                .setCancelColor(ColorUtil.setBCColor(R.color.color_2D2A2A))
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .build();

        // Only two levels are passed, so the picker shows provinces and their cities.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    private void initJsonData() {//解析数据
        // Both files are read and parsed on the handler's thread. A null province list gives no
        // provinces at all.
        ArrayList<ShengObj> shengObjList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json"), ShengObj.class);
        ArrayList<ShiObj> shiObjList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj.class);

        ArrayList<Sheng> shengList = getShengList(shengObjList, shiObjList);
        // The Sheng list is serialised and parsed back so that it arrives in the JsonBean shape
        // the picker uses.
        String json = LKJsonUtil.arrayListToJsonString(shengList);

        // 将json数据转换解析为实体
        ArrayList<JsonBean> shengShiQuList = parseData(json);

        options1Items = shengShiQuList;

        for (int i = 0; i < shengShiQuList.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < shengShiQuList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = shengShiQuList.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (shengShiQuList.get(i).getCityList().get(c).getArea() == null
                        || shengShiQuList.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < shengShiQuList.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = shengShiQuList.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            // Sends one message per province, and each one rebuilds the picker. This method itself
            // runs from the same handler queue, so every message is handled after the loop ends
            // and sees the full lists. With no provinces, no picker is built.
            handler.sendEmptyMessage(10);
        }
    }

    /**
     * Gson converts each array element in turn. On any failure, such as invalid JSON or a
     * non-object element, the items parsed so far are returned and the rest are dropped.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 设置省市选择回调
     */
    public void setProvinceCityListener(OnProvinceCityListener provinceCity) {
        this.provinceCity = provinceCity;
    }

    /**
     * Drops the activity, its picker and the listener, if they still belong to this activity.
     */
    public void release(Activity activity) {
        // A call from any other activity is ignored, so it cannot clear state installed by a newer
        // init.
        if (mActivity != activity) {
            return;
        }
        // This also drops a pending initJsonData run or picker-build message. Option lists that
        // are already loaded stay in place.
        handler.removeCallbacksAndMessages(null);
        mActivity = null;
        showText = null;
        pvOptions = null;
        provinceCity = null;
    }

    public interface OnProvinceCityListener {
        void getProvinceCity(String province, String provinceId, String city, String cityId);
    }

    /**
     * 通过handler回调，在主线程创建选择器
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10 is the only one handled; it builds the picker from the lists as they
            // stand.
            switch (msg.what) {
                case 10:
                    showPickerView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获得省、市的集合
     *
     * @param shengList 省级集合
     * @param shiList   市级集合
     */
    private ArrayList<Sheng> getShengList(ArrayList<ShengObj> shengList, ArrayList<ShiObj> shiList) {
        // A null province list gives an empty result. getSheng pairs each province with its
        // cities.
        ArrayList<Sheng> shengsList = new ArrayList<>();
        if (shengList != null) {
            for (int i = 0; i < shengList.size(); i++) {
                ShengObj shengObj = shengList.get(i);
                Sheng sheng = getSheng(shiList, shengObj.getId(), shengObj.getName());
                shengsList.add(sheng);
            }
        }
        return shengsList;
    }

    /**
     * 获取省级对象及其下属城市
     *
     * @param shiList   市级集合
     * @param shengCode 省id
     * @param shengName 省名称
     */
    private Sheng getSheng(ArrayList<ShiObj> shiList, long shengCode, String shengName) {
        Sheng shengs = new Sheng();
        // For example, province Foo with id 11 becomes Foo_11, and each city whose parent_id is 11
        // becomes its name plus _ plus its id. The whole city list is scanned once per province,
        // and a null city list leaves the province's city list unset.
        shengs.setName(shengName + "_" + shengCode);
        if (shiList != null) {
            List<Shi> shiss = new ArrayList<>();
            for (int i = 0; i < shiList.size(); i++) {
                ShiObj shiObj = shiList.get(i);
                if (shiObj.getParent_id() == shengCode) {
                    Shi shis = new Shi();
                    shis.setName(shiObj.getName() + "_" + shiObj.getId());
                    shiss.add(shis);
                }
            }
            shengs.setCity(shiss);
        }
        return shengs;
    }

}
