// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

public interface ICmField extends ICmBase {

    /** 静态字段的值 */
    Object getConstantValue() throws Exception;
}
