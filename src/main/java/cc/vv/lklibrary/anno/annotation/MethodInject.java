/*
 * Marks a method, readable at runtime, with one or more int ids, matching parent ids, a listener
 * type defaulting to View.OnClickListener, and two name strings defaulting to empty.
 */
package cc.vv.lklibrary.anno.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件注入
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodInject {

    int[] value();

    /**
     * The default 0 on an int array is shorthand for the one-element array {0}.
     */
    int[] parentId() default 0;

    //某个点击类型的Listener
    Class<?> type() default View.OnClickListener.class;

    //该type类型中会触发调用的方法名字
    String interMethodName() default "";

    //覆盖该方法中设置的方法名字
    String methodName() default "";
}
