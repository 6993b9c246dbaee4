// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.extension.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AIAbility {
    String code();

    String name();
}
