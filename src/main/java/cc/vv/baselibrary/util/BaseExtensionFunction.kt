/*
 * These are String helpers that swallow exceptions. toast shows a short toast, and Editable wraps
 * the text or returns null on failure.
 */
package cc.vv.baselibrary.util

import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * 功能说明:(公用扩展方法)
 * **/

fun String.toast() {
    try {
        LKToastUtil.showToastShort(this)
    } catch (e: Exception) {
    }
}

fun String.Editable(): Editable? {
    try {
        return SpannableStringBuilder(this)
    } catch (e: Exception) {
    }
    return null;
}
