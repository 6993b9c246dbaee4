// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

/**
 * 扫描对象：类、方法或字段
 */
public interface ICmBase {

    String getName();

    /** 所在的类 */
    ICmClass getCmClass();
}
