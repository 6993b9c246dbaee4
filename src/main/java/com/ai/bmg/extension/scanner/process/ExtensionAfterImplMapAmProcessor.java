/*
 * Records each method or field annotated with AIExtensionAfterImpl into the result map under the
 * annotation's code. The entry is built by ExtensionProcessorUtil.putImplBean, the same helper
 * every other implementation processor here calls.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtensionAfterImpl;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Map;

/**
 * 后置扩展实现
 *
 */
public class ExtensionAfterImplMapAmProcessor extends MapAmProcesser<ExtensionImplBean, AIExtensionAfterImpl> {

    public void doProcess(Map<String, ExtensionImplBean> result, AIExtensionAfterImpl annoObj, ICmBase scanObj) {
        ExtensionProcessorUtil.putImplBean(result, annoObj.code(), scanObj);
    }
}
