// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.extension.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface AIExtensionEnumImpl {
    String code();
}
