// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

public interface ICmClass extends ICmBase {

    /** 类所在的jar包或目录 */
    PRURL getPRURL();
}
