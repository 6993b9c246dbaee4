// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public class CmMethod implements ICmMethod {

    private final Method method;

    private final ICmClass cmClass;

    public CmMethod(Method method, ICmClass cmClass) {
        this.method = method;
        this.cmClass = cmClass;
    }

    public String getName() {
        return method.getName();
    }

    public ICmClass getCmClass() {
        return cmClass;
    }

    /**
     * 参数名，类须以-parameters编译，否则为arg0、arg1...
     */
    public String[] getParameterNames() {
        Parameter[] parameters = method.getParameters();
        String[] names = new String[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            names[i] = parameters[i].getName();
        }
        return names;
    }

    public ICmClass[] getParameterTypes() {
        Class<?>[] types = method.getParameterTypes();
        ICmClass[] cmTypes = new ICmClass[types.length];
        for (int i = 0; i < types.length; i++) {
            cmTypes[i] = new CmClass(types[i], null);
        }
        return cmTypes;
    }

    public String toString() {
        return method.toString();
    }
}
