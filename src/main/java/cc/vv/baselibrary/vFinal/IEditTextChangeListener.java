package cc.vv.baselibrary.vFinal;

/**
 * Listeners get only this flag, never the text itself.
 */
public interface IEditTextChangeListener {

    /**
     * 输入框改变监听
     * @param isEnable true,输入框有文字
     */
    void textChange(boolean isEnable);

}
