// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.extension.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface AIExtension {
    String code();

    String name();

    String serviceCode() default "";

    String serviceName();

    /** 字段扩展点: 2 枚举, 3 文本 */
    int type() default 1;

    String implDesc();

    String isMainServiceExtension();

    String need();

    String open();

    String paramNameString() default "";
}
