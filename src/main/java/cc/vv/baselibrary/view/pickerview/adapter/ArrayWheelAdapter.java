/*
 * Wraps a list for the wheel and exposes at most its first length items; a null list counts as
 * empty.
 */
package cc.vv.baselibrary.view.pickerview.adapter;

import java.util.List;

/**
 * Description：滚轮的列表数据
 *
 * @param <T> 条目类型，显示它的 toString()
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;
    private final int length;

    /**
     * @param items  条目
     * @param length 最多显示的条目数
     */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        // For example, 10 items with length 5 give a count of 5, so getItem(7) returns null.
        return items == null ? 0 : Math.min(items.size(), length);
    }

    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }
}
