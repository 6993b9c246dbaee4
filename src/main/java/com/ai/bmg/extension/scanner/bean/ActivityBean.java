/*
 * Holds one activity of an ability. In the test, CREATE has a null flow list and PAY has an empty
 * serviceClass.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.List;

import lombok.Data;

/**
 * 活动
 *
 */
@Data
public class ActivityBean {
    private String activityCode;
    private String activityName;
    private String serviceCode;
    private String classPath;
    private String actType;
    private String serviceClass;
    private String methodName;
    private List<String> actFlowClassPathList;
    private List<ExtensionBean> extensionList;
}
