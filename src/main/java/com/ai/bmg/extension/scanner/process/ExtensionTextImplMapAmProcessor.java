/*
 * Records each method or field annotated with AIExtensionTextImpl into the result map under the
 * annotation's code. putImplBean builds the entry, so text implementations look like every other
 * kind of implementation.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionTextImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 文本扩展实现
 *
 */
public class ExtensionTextImplMapAmProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionTextImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionTextImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
