/*
 * Holds one value of an enum extension point. In the test, the default value has flag "1" and the
 * others have "0".
 */
package com.ai.bmg.extension.scanner.bean;

import lombok.Data;

/**
 * 扩展点枚举值
 *
 */
@Data
public class ExtensionEnumBean {
    private String enumCode;
    private String enumName;
    private String defaultFlag;
}
