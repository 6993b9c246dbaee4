// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.amp.apimpl;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapAmProcesser<T, A extends Annotation> extends AbstractAmProcesser<Map<String, T>, A> {

    public MapAmProcesser() {
        super(new LinkedHashMap<String, T>());
    }
}
