/*
 * Groups extension points by directory name. Each AIExtension annotation is parsed by
 * ExtensionProcessorUtil.parse, and the bean is appended to the DomainBean for its dirName in the
 * shared result map.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.DomainBean;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 扩展点
 *
 */
public class DomainExtensionProcessor extends
        MapAmProcesser<DomainBean, AIExtension> {

    /**
     * 按目录名组装集合，key为目录名，value为该目录下的扩展点
     */
    public void doProcess(Map<String, DomainBean> result, AIExtension annoObj,
            ICmBase scanObj) throws Exception {

        ExtensionBean extensionBean = ExtensionProcessorUtil.parse(annoObj,
                scanObj);

        String dirName = extensionBean.getDirName();

        // Get-or-create: the first extension seen for a directory creates its DomainBean with an
        // empty list. Later ones from the same directory append to that list in scan order.
        DomainBean domainBean = result.get(dirName);
        if (domainBean == null) {
            domainBean = new DomainBean();
            domainBean.setDirName(dirName);
            domainBean.setExtensionList(new ArrayList<ExtensionBean>());
            result.put(dirName, domainBean);
        }

        domainBean.getExtensionList().add(extensionBean);
    }
}
