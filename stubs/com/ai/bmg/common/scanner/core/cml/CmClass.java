// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

public class CmClass implements ICmClass {

    private final Class<?> type;

    private final PRURL prurl;

    public CmClass(Class<?> type, PRURL prurl) {
        this.type = type;
        this.prurl = prurl;
    }

    public Class<?> getType() {
        return type;
    }

    public String getName() {
        return type.getName();
    }

    public ICmClass getCmClass() {
        return this;
    }

    public PRURL getPRURL() {
        return prurl;
    }

    /**
     * "&lt;class&gt;"加简单类名，如"&lt;class&gt;String"
     */
    public String toString() {
        return "<class>" + type.getSimpleName();
    }
}
