/*
 * Single callback; WheelView passes it the index it settled on.
 */
package cc.vv.baselibrary.view.pickerview.listener;

/**
 * Description：滚轮停止后选中项回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
