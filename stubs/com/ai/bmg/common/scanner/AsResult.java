// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 扫描结果，按注解取其处理器收集的集合
 */
@SuppressWarnings("unchecked")
public class AsResult {

    private final Map<Class<? extends Annotation>, Object> results = new HashMap<Class<? extends Annotation>, Object>();

    void put(Class<? extends Annotation> annoClass, Object result) {
        results.put(annoClass, result);
    }

    public <T> List<T> getListResult(Class<? extends Annotation> annoClass) {
        return (List<T>) results.get(annoClass);
    }

    public <T> Map<String, T> getMapResult(Class<? extends Annotation> annoClass) {
        return (Map<String, T>) results.get(annoClass);
    }

    public <T> Set<T> getSetResult(Class<? extends Annotation> annoClass) {
        return (Set<T>) results.get(annoClass);
    }
}
