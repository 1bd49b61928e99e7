/*
 * Marks a field, kept at runtime for reflection, with an int id in value and an optional parentId
 * defaulting to 0.
 */
package cc.vv.lklibrary.anno.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {


    int value();


    int parentId() default 0;
}
