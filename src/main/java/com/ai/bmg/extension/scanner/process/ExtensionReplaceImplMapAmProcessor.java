/*
 * Records each method or field annotated with AIExtensionReplaceImpl into the result map under the
 * annotation's code. ExtensionProcessorUtil.putImplBean builds the entry, the same way it does for
 * the other five implementation kinds.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionReplaceImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 替换扩展实现
 *
 */
public class ExtensionReplaceImplMapAmProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionReplaceImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionReplaceImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
