/*
 * Declares one callback that receives the chosen value as a java.util.Date.
 */
package cc.vv.baselibrary.view.util;

import java.util.Date;

/**
 * Description：日期选择结果回调
 */
public interface BrithDateChoseInter {
    void resultData(Date date);
}
