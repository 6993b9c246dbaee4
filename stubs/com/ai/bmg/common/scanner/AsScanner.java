// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner;

import com.ai.bmg.common.scanner.configuration.Configuration;
import com.ai.bmg.common.scanner.core.amp.apimpl.AbstractAmProcesser;
import com.ai.bmg.common.scanner.core.cml.CmClass;
import com.ai.bmg.common.scanner.core.cml.CmField;
import com.ai.bmg.common.scanner.core.cml.CmMethod;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.common.scanner.core.cml.PRURL;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;

/**
 * 扫描jar包、类目录或类路径上的包，把带注解的类、方法和字段交给该注解的处理器
 */
public class AsScanner {

    @SuppressWarnings("unchecked")
    public static AsResult scan(Configuration configuration) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (File file : configuration.getFiles()) {
            urls.add(file.toURI().toURL());
        }
        // 父加载器为扫描器自身的加载器，注解类型与扫描器所用的一致
        try (URLClassLoader jarLoader = new URLClassLoader(urls.toArray(new URL[0]), AsScanner.class.getClassLoader())) {
            List<CmClass> classes = new ArrayList<CmClass>();
            for (File file : configuration.getFiles()) {
                addClasses(file, "", jarLoader, classes);
            }
            ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
            for (String packageName : configuration.getPackageNames()) {
                String packagePath = packageName.replace('.', '/');
                for (URL url : Collections.list(contextLoader.getResources(packagePath))) {
                    // 包所在的jar包，或去掉包路径的类目录
                    URL root = "jar".equals(url.getProtocol()) ? ((JarURLConnection) url.openConnection()).getJarFileURL()
                            : new URL(StringUtils.removeEnd(url.toString(), packagePath));
                    addClasses(new File(root.toURI()), packagePath + "/", contextLoader, classes);
                }
            }

            Map<Class<? extends Annotation>, AbstractAmProcesser<?, Annotation>> processers =
                    new LinkedHashMap<Class<? extends Annotation>, AbstractAmProcesser<?, Annotation>>();
            for (Map.Entry<Class<? extends Annotation>, Class<?>> entry : configuration.getProcessers().entrySet()) {
                processers.put(entry.getKey(),
                        (AbstractAmProcesser<?, Annotation>) entry.getValue().getDeclaredConstructor().newInstance());
            }
            for (CmClass cmClass : classes) {
                Class<?> type = cmClass.getType();
                process(processers, type, cmClass);
                for (Method method : type.getDeclaredMethods()) {
                    process(processers, method, new CmMethod(method, cmClass));
                }
                for (Field field : type.getDeclaredFields()) {
                    process(processers, field, new CmField(field, cmClass));
                }
            }
            AsResult result = new AsResult();
            for (Map.Entry<Class<? extends Annotation>, AbstractAmProcesser<?, Annotation>> entry : processers.entrySet()) {
                result.put(entry.getKey(), entry.getValue().getResult());
            }
            return result;
        }
    }

    /**
     * 把带注解的类、方法或字段交给该注解的处理器
     */
    private static void process(Map<Class<? extends Annotation>, AbstractAmProcesser<?, Annotation>> processers,
            AnnotatedElement element, ICmBase scanObj) throws Exception {
        for (Map.Entry<Class<? extends Annotation>, AbstractAmProcesser<?, Annotation>> entry : processers.entrySet()) {
            Annotation annoObj = element.getAnnotation(entry.getKey());
            if (annoObj != null) {
                entry.getValue().process(annoObj, scanObj);
            }
        }
    }

    /**
     * 加载root（jar包或类目录）下以prefix开头的类
     */
    private static void addClasses(File root, String prefix, ClassLoader loader, List<CmClass> classes)
            throws Exception {
        List<String> entryNames = new ArrayList<String>();
        if (root.isDirectory()) {
            Path rootPath = root.toPath();
            try (Stream<Path> paths = Files.walk(rootPath.resolve(prefix))) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    entryNames.add(rootPath.relativize(path).toString().replace(File.separatorChar, '/'));
                }
            }
        } else {
            try (JarFile jarFile = new JarFile(root)) {
                for (JarEntry entry : Collections.list(jarFile.entries())) {
                    entryNames.add(entry.getName());
                }
            }
        }
        Collections.sort(entryNames);
        PRURL prurl = new PRURL(new URL("file", null, root.getAbsolutePath()));
        for (String entryName : entryNames) {
            if (entryName.startsWith(prefix) && entryName.endsWith(".class")) {
                String className = entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.');
                classes.add(new CmClass(Class.forName(className, false, loader), prurl));
            }
        }
    }
}
