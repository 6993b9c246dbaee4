// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.configuration;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描配置：jar包或目录、包名，以及注解对应的处理器
 */
public class Configuration {

    private final List<File> files = new ArrayList<File>();

    private final List<String> packageNames = new ArrayList<String>();

    private final Map<Class<? extends Annotation>, Class<?>> processers = new LinkedHashMap<Class<? extends Annotation>, Class<?>>();

    public List<File> getFiles() {
        return files;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public Map<Class<? extends Annotation>, Class<?>> getProcessers() {
        return processers;
    }
}
