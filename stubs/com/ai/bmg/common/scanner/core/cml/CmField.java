// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

import java.lang.reflect.Field;

public class CmField implements ICmField {

    private final Field field;

    private final ICmClass cmClass;

    public CmField(Field field, ICmClass cmClass) {
        this.field = field;
        this.cmClass = cmClass;
    }

    public String getName() {
        return field.getName();
    }

    public ICmClass getCmClass() {
        return cmClass;
    }

    public Object getConstantValue() throws Exception {
        field.setAccessible(true);
        return field.get(null);
    }

    public String toString() {
        return field.toString();
    }
}
