package cc.vv.baselibrary.bean.base;

import cc.vv.baselibrary.bean.BasePagingEntityObj;

/**
 * Reply whose data is one page of a list.
 */
public class BasePagingResponseObj<T> extends BaseResponseObj<BasePagingEntityObj<T>> {
}
