/*
 * Turns each AIActivity annotation found on a scanned member into an ActivityBean and stores it
 * under the declaring class's name through the inherited put, whose result is returned. The bean
 * copies the annotation's code, name, service code and activity type, plus the scanned member's
 * name. Flow class names are attached only when the activity type is "2" and flowClasses is
 * non-empty.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.common.extension.annotation.AIActivity;
import com.ai.bmg.common.scanner.core.amp.apimpl.MapListAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.ActivityBean;
import com.ai.bmg.extension.scanner.exception.EasException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 活动
 *
 */
public class ActivityProcessor extends MapListAmProcesser<ActivityBean, AIActivity>{
    
    /**
     * 根据类名组装集合，key为类名，value为类实现的activity list
     */
    public KeyValue<ActivityBean> doProcess(AIActivity annoObj, ICmBase scanObj)
            throws Exception {

        String activityCode = annoObj.code();
        // isBlank treats "", whitespace-only and null codes alike, so each is reported with
        // EAS_500015 before any bean is built.
        if (StringUtils.isBlank(activityCode)) {
            AIExtensionExceptionUtils.throwException(EasException.EAS_500015);
        }

        Class<?> serviceClass = annoObj.serviceClass();

        String className = scanObj.getCmClass().getName();

        ActivityBean activityBean = new ActivityBean();
        activityBean.setActivityCode(activityCode);
        activityBean.setActivityName(annoObj.name());
        activityBean.setServiceCode(annoObj.serviceCode());
        activityBean.setClassPath(className);
        String actType = annoObj.activityType();
        activityBean.setActType(actType);
        // Object.class is stored as an empty string, meaning no service class; any other class is
        // stored by its fully qualified name.
        activityBean.setServiceClass(serviceClass == Object.class ? ""
                : serviceClass.getName());
        activityBean.setMethodName(scanObj.getName());

        // Every activity type except the exact string "2" is stored without flow classes.
        if (!"2".equals(actType)) {
            return this.put(className, activityBean);
        }

        Class<?>[] flowClassArray = annoObj.flowClasses();
        // ArrayUtils.isEmpty is true for a null or zero-length array, so a type "2" activity
        // without flow classes keeps actFlowClassPathList unset.
        if (ArrayUtils.isEmpty(flowClassArray)) {
            return this.put(className, activityBean);
        }

        List<String> flowClassPathList = new ArrayList<String>();
        // Names are collected in declaration order.
        for (Class<?> flowClass : flowClassArray) {
            flowClassPathList.add(flowClass.getName());
        }
        activityBean.setActFlowClassPathList(flowClassPathList);

        return this.put(className, activityBean);
    }

}
