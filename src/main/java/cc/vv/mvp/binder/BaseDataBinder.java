package cc.vv.mvp.binder;

import cc.vv.mvp.delegate.XDelegate;

/**
 * Puts a data object into a delegate's views.
 */
public interface BaseDataBinder<T extends XDelegate, D> {

    void viewBindModel(T viewDelegate, D data);

    Class<D> getDataClass();
}
