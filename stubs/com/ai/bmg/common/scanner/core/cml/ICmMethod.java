// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

public interface ICmMethod extends ICmBase {

    String[] getParameterNames();

    ICmClass[] getParameterTypes();
}
