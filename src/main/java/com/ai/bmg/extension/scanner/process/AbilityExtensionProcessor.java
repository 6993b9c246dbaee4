/*
 * Turns each method or field annotated with AIExtension into an ExtensionBean through
 * ExtensionProcessorUtil.parse. It hands each bean to the inherited put under its service code, so
 * an ability's extension points can be looked up per service.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapListAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;

/**
 * 能力的扩展点
 *
 */
public class AbilityExtensionProcessor extends MapListAmProcesser<ExtensionBean, AIExtension> {

    /**
     * 根据服务编码组装集合，key为服务编码，value为该服务的扩展点list
     */
    public KeyValue<ExtensionBean> doProcess(AIExtension annoObj, ICmBase scanObj)
            throws Exception {
        ExtensionBean extensionBean = ExtensionProcessorUtil.parse(annoObj, scanObj);
        // The returned KeyValue comes straight from put, so whatever put reports is passed on
        // unchanged.
        return this.put(extensionBean.getServiceCode(), extensionBean);
    }
}
