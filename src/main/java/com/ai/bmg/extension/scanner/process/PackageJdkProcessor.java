/*
 * Adds every package name declared by an AIPackage annotation to the shared result set, lowercased
 * first. Names differing only by case therefore collapse into one entry.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIPackage;
import com.ai.bmg.common.scanner.core.amp.apimpl.SetAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;

import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

/**
 * 包名
 *
 */
public class PackageJdkProcessor extends SetAmProcesser<String, AIPackage>{
    
    /**
     * 收集注解声明的包名，统一转为小写
     */
    public void doProcess(Set<String> result, AIPackage annoObj, ICmBase scanObj)
            throws Exception {
        
        String[] packageNames = annoObj.packageNames();
        
        // A null or zero-length array adds nothing.
        if (ArrayUtils.isEmpty(packageNames)) {
            return;
        }
        
        for(String packageName : packageNames){
            // toLowerCase without an argument uses the default locale.
            packageName = packageName.toLowerCase();
            result.add(packageName);
        }
    }


}
