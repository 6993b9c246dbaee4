/*
 * Holds one implementation of an extension point, named by its code. extension stays null when no
 * extension point with that code exists.
 */
package com.ai.bmg.extension.scanner.bean;

import lombok.Data;

/**
 * 扩展实现
 *
 */
@Data
public class ExtensionImplBean {
    private String extensionCode;
    private String classPath;
    private String methodName;
    private ExtensionBean extension;
}
