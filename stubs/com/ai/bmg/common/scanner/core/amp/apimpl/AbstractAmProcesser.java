// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.amp.apimpl;

import com.ai.bmg.common.scanner.core.cml.ICmBase;

import java.lang.annotation.Annotation;

/**
 * 注解处理器：扫描器把带注解的类、方法或字段交给它，结果收集到result
 */
public abstract class AbstractAmProcesser<R, A extends Annotation> {

    private final R result;

    protected AbstractAmProcesser(R result) {
        this.result = result;
    }

    public R getResult() {
        return result;
    }

    public void process(A annoObj, ICmBase scanObj) throws Exception {
        doProcess(result, annoObj, scanObj);
    }

    public abstract void doProcess(R result, A annoObj, ICmBase scanObj) throws Exception;
}
