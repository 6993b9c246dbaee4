// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.extension.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AIActivity {
    String code() default "";

    String name();

    String serviceCode();

    String activityType();

    Class<?> serviceClass() default Object.class;

    Class<?>[] flowClasses() default {};
}
