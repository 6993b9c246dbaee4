/*
 * Records each method or field annotated with AIExtensionExceptionImpl into the result map under
 * the annotation's code. ExtensionProcessorUtil.putImplBean builds the entry, just as it does for
 * the before, after, replace, enum and text kinds.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionExceptionImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 异常扩展实现
 *
 */
public class ExtensionExceptionMapAmProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionExceptionImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionExceptionImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
