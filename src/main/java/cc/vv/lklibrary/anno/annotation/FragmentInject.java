/*
 * Marks a field, kept at runtime for reflection, with an int id in value and an optional parentId
 * that defaults to 0.
 */
package cc.vv.lklibrary.anno.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity Fragment 容器
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FragmentInject {
    int value();

    int parentId() default 0;
}
