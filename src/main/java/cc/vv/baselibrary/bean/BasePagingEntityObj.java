package cc.vv.baselibrary.bean;

import cc.vv.baselibrary.bean.base.BaseEntityObj;

import java.util.List;

/**
 * One page of a list: its records and the total count over all pages.
 */
public class BasePagingEntityObj<T> extends BaseEntityObj {
    public List<T> records;
    public int total;
}
