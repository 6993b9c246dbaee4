/*
 * Records each method or field annotated with AIExtensionEnumImpl into the result map under the
 * annotation's code. putImplBean builds the entry, so it has the same shape as the other kinds of
 * implementation.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionEnumImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 枚举扩展实现
 *
 */
public class ExtensionEnumMapAmImplProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionEnumImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionEnumImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
