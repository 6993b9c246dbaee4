// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.configuration.builder;

import com.ai.bmg.common.scanner.configuration.Configuration;
import com.ai.bmg.common.scanner.core.amp.apimpl.AbstractAmProcesser;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.List;

public class ConfigurationBuilder {

    private final Configuration configuration = new Configuration();

    public static ConfigurationBuilder get() {
        return new ConfigurationBuilder();
    }

    /**
     * 扫描path下的文件，每个为jar包或类目录
     */
    public ConfigurationBuilder setScanUrl(String path, List<String> fileNames) {
        for (String fileName : fileNames) {
            configuration.getFiles().add(new File(path, fileName));
        }
        return this;
    }

    /**
     * 扫描类路径上的包，多个包名以逗号分隔
     */
    public ConfigurationBuilder setScanPkgs(String packageNames) {
        for (String packageName : packageNames.split(",")) {
            configuration.getPackageNames().add(packageName.trim());
        }
        return this;
    }

    public ConfigurationBuilder addAnnoClass(Class<? extends Annotation> annoClass,
            Class<? extends AbstractAmProcesser<?, ?>> processerClass) {
        configuration.getProcessers().put(annoClass, processerClass);
        return this;
    }

    public Configuration build() {
        return configuration;
    }
}
