/*
 * Holds one extension point read from an annotated method or field. Method points carry methodName
 * and paramString, such as "String userId,int amount". Field points carry fieldName and either
 * textValue (type 3) or extensionEnumList (type 2).
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.List;

import lombok.Data;

/**
 * 扩展点
 *
 */
@Data
public class ExtensionBean {
    private String extensionCode;
    private String extensionName;
    private String serviceCode;
    private String serviceName;
    private int type;
    private String implDesc;
    private String isMainServiceExtension;
    private String need;
    private String open;
    private String dirName;
    private String classPath;
    private String methodName;
    private String paramString;
    private String fieldName;
    private String textValue;
    private List<ExtensionEnumBean> extensionEnumList;
}
