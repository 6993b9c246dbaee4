// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.amp.apimpl;

import com.ai.bmg.common.scanner.core.cml.ICmBase;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 结果按key分组，每个key对应一个列表
 */
public abstract class MapListAmProcesser<T, A extends Annotation> extends AbstractAmProcesser<Map<String, List<T>>, A> {

    public MapListAmProcesser() {
        super(new LinkedHashMap<String, List<T>>());
    }

    public void doProcess(Map<String, List<T>> result, A annoObj, ICmBase scanObj) throws Exception {
        KeyValue<T> keyValue = doProcess(annoObj, scanObj);
        List<T> list = result.get(keyValue.key);
        if (list == null) {
            list = new ArrayList<T>();
            result.put(keyValue.key, list);
        }
        list.add(keyValue.value);
    }

    public abstract KeyValue<T> doProcess(A annoObj, ICmBase scanObj) throws Exception;

    protected KeyValue<T> put(String key, T value) {
        return new KeyValue<T>(key, value);
    }

    public static class KeyValue<T> {

        private final String key;

        private final T value;

        KeyValue(String key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
