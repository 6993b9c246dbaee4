/*
 * Parses each method or field annotated with AIExtension into an ExtensionBean and indexes it by
 * extension code. The test expects a tenant scan to link each implementation to the point with its
 * code, for example the one named EXT_DISCOUNT.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;

import java.util.Map;

/**
 * 租户的扩展点
 *
 */
public class TenantExtensionProcessor extends MapAmProcesser<ExtensionBean, AIExtension> {

    /**
     * 根据扩展点编码组装集合，key为扩展点编码
     */
    public void doProcess(Map<String, ExtensionBean> result, AIExtension annoObj, ICmBase scanObj)
            throws Exception {
        ExtensionBean extensionBean = ExtensionProcessorUtil.parse(annoObj, scanObj);
        // Map.put keeps only the last value, so a second extension point with the same code
        // replaces the first.
        result.put(extensionBean.getExtensionCode(), extensionBean);
    }
}
