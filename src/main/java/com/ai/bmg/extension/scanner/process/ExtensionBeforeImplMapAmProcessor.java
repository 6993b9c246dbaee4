/*
 * Records each method or field annotated with AIExtensionBeforeImpl into the result map under the
 * annotation's code. The entry is built by ExtensionProcessorUtil.putImplBean, exactly as the
 * after, replace, exception, enum and text processors do.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionBeforeImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 前置扩展实现
 *
 */
public class ExtensionBeforeImplMapAmProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionBeforeImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionBeforeImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
