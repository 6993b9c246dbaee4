/*
 * Packs compiled fixture classes into jars, then checks each scan of ExtensionScannerAPI against
 * them. It covers abilities with their activities and parameters, package names, tenant
 * implementations read from jars and from classpath packages, domain packages from one jar and
 * from several, and the error codes that stop a scan. buildJars writes order.jar and pay.jar once
 * before any test runs, and some tests add further jars to the same directory. Helpers index
 * result lists by a key and write jars entry by entry.
 */
package com.ai.bmg.extension.scanner.api;

import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ai.bmg.common.extension.annotation.AIActivity;
import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.extension.scanner.bean.AbilityBean;
import com.ai.bmg.extension.scanner.bean.ActivityBean;
import com.ai.bmg.extension.scanner.bean.DomainBean;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.ai.bmg.extension.scanner.exception.EasException;
import com.ai.bmg.extension.scanner.fixture.OrderAbility;
import com.ai.bmg.extension.scanner.fixture.OrderExtension;
import com.ai.bmg.extension.scanner.fixture.OrderPackage;
import com.ai.bmg.extension.scanner.fixture.OrderTenant;
import com.ai.bmg.extension.scanner.fixture.PayPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 扫描接口测试：把test-classes下的注解类打成target/jars下的jar包再扫描
 *
 */
public class ExtensionScannerAPITest {

    /**
     * A relative path, so the tests must run with the module root as the working directory, where
     * target/test-classes also resolves.
     */
    private static final String DIR = "target/jars";

    static {
        // domainScanner的调试日志也要执行
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
    }

    @BeforeClass
    public static void buildJars() throws IOException {
        // The result of mkdirs is ignored, so a directory left from an earlier run is simply
        // reused.
        new File(DIR).mkdirs();
        // order.jar holds all four order fixtures and pay.jar holds only PayPackage. The package
        // test relies on this split to get names from both jars.
        jar("order.jar", OrderAbility.class, OrderExtension.class, OrderTenant.class, OrderPackage.class);
        jar("pay.jar", PayPackage.class);
    }

    @Test
    public void abilityScanner() throws Exception {
        List<AbilityBean> abilities = ExtensionScannerAPI.abilityScanner(DIR, Arrays.asList("order.jar"));
        assertEquals(1, abilities.size());
        assertEquals(OrderAbility.class.getName(), abilities.get(0).getClassPath());
        // toMap throws on a duplicate activity code, so a duplicate code also fails this test.
        Map<String, ActivityBean> activities = byKey(abilities.get(0).getActivityList(), ActivityBean::getActivityCode);
        ActivityBean create = activities.get("CREATE");
        // An activity without flow classes is expected to keep a null list, not an empty one.
        assertNull(create.getActFlowClassPathList());
        assertEquals(OrderTenant.class.getName(), create.getServiceClass());
        // The expected parameter string is parameter type and name pairs joined by commas with no
        // spaces.
        assertEquals("String userId,int amount", create.getExtensionList().get(0).getParamString());
        ActivityBean pay = activities.get("PAY");
        // Flow classes are expected by class name in declared order, and JDK classes such as
        // java.lang.String are included.
        assertEquals(Arrays.asList(OrderTenant.class.getName(), "java.lang.String"), pay.getActFlowClassPathList());
        // PAY is expected to report an empty string as its service class, not null.
        assertEquals("", pay.getServiceClass());
        assertEquals(2, pay.getExtensionList().size());
    }

    @Test
    public void packageScannerLowercasesEachNameOnce() throws Exception {
        // Both jars are scanned in one call, and the names are expected back as one flat list in
        // exactly this order.
        assertEquals(Arrays.asList("com.order", "com.order.api", "com.pay"),
                ExtensionScannerAPI.packageScanner(DIR, Arrays.asList("order.jar", "pay.jar")));
    }

    @Test
    public void tenantScannerOnJars() throws Exception {
        assertAfterImpls(ExtensionScannerAPI.tenantScanner(DIR, Arrays.asList("order.jar")));
    }

    @Test
    public void tenantScannerOnPackages() throws Exception {
        // The one-argument overload reads the fixture package from the test class path instead of
        // a jar, and must yield the same implementations.
        assertAfterImpls(ExtensionScannerAPI.tenantScanner("com.ai.bmg.extension.scanner.fixture"));
    }

    private static void assertAfterImpls(List<ExtensionImplBean> impls) {
        Map<String, ExtensionImplBean> byMethod = byKey(impls, ExtensionImplBean::getMethodName);
        // Sorting the keys makes the check independent of the order in which the scan returns
        // implementations.
        assertEquals(Arrays.asList("discount", "none"), byMethod.keySet().stream().sorted().collect(toList()));
        assertEquals("EXT_DISCOUNT", byMethod.get("discount").getExtension().getExtensionCode());
        // An implementation whose code matches no extension point is expected to keep a null
        // extension.
        assertNull(byMethod.get("none").getExtension());
    }

    /** 一个jar包走domainScannerSingle；枚举值按"编码-名称"解析，第一个合法的为默认值 */
    @Test
    public void domainScannerSingleParsesFieldExtensions() throws Exception {
        List<DomainBean> domains = ExtensionScannerAPI.domainScanner(DIR, Arrays.asList("order.jar"));
        assertEquals(1, domains.size());
        // dirName is the file name as it was passed in, not a full path.
        assertEquals("order.jar", domains.get(0).getDirName());
        Map<String, ExtensionBean> extensions = byKey(domains.get(0).getExtensionList(), ExtensionBean::getExtensionCode);
        // order.jar is expected to hold exactly three extension points.
        assertEquals(3, extensions.size());
        assertEquals("note", extensions.get("EXT_NOTE").getTextValue());
        // Each enum value is rendered as code-name-flag, so "A-a-1" means code A, name a, default
        // flag 1.
        assertEquals("A-a-1,B-b-0", extensions.get("EXT_CHANNEL").getExtensionEnumList().stream()
                .map(e -> e.getEnumCode() + "-" + e.getEnumName() + "-" + e.getDefaultFlag()).collect(joining(",")));
    }

    @Test
    public void domainScannerOnPoolReturnsEveryJar() throws Exception {
        List<String> jars = new ArrayList<String>();
        // Six jars with identical contents, each named domainN.jar, are enough to take the
        // several-jar path named in the test.
        for (int i = 0; i < 6; i++) {
            jars.add(jar("domain" + i + ".jar", OrderExtension.class));
        }
        List<DomainBean> domains = ExtensionScannerAPI.domainScanner(DIR, jars);
        // Results must come back one per jar in input order, even on the pool path.
        assertEquals(jars, domains.stream().map(DomainBean::getDirName).collect(toList()));

        // 某一组扫描失败时整个扫描失败，不能少返回该组的领域包
        Files.write(Paths.get(DIR, "broken.jar"), "not a jar".getBytes());
        // Only the last jar is broken, so a scan that quietly dropped a failing group would return
        // five beans instead of failing.
        jars.set(5, "broken.jar");
        try {
            ExtensionScannerAPI.domainScanner(DIR, jars);
            fail("broken.jar");
        } catch (ExecutionException e) {
            // The failure surfaces as an ExecutionException whose cause is the IOException from
            // opening a file that is not a jar.
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void errorCodesStopTheScan() throws Exception {
        // Each fixture goes into its own jar and is scanned alone, so only its one fault can
        // trigger the error.
        assertStops(EasException.EAS_500015, BlankActivityCode.class);
        assertStops(EasException.EAS_500016, EmptyServiceCode.class);
        assertStops(EasException.EAS_500006, MethodTypeOnField.class);
        assertStops(EasException.EAS_500025, EmptyEnumValue.class);
    }

    private static void assertStops(String code, Class<?> fixture) throws Exception {
        // getSimpleName drops the outer class, so BlankActivityCode is packed into
        // BlankActivityCode.jar. The jar entry itself keeps the binary name.
        List<String> jars = Collections.singletonList(jar(fixture.getSimpleName() + ".jar", fixture));
        try {
            ExtensionScannerAPI.abilityScanner(DIR, jars);
            fail(code);
        } catch (RuntimeException e) {
            // The message doubles as the failure text, so a wrong code shows the actual message.
            // startsWith allows parameters to follow the code.
            assertTrue(e.getMessage(), e.getMessage().startsWith(code));
        }
    }

    private static <T> Map<String, T> byKey(List<T> beans, Function<T, String> key) {
        // toMap throws IllegalStateException on a duplicate key, so every key in the list must be
        // unique.
        return beans.stream().collect(toMap(key, Function.identity()));
    }

    private static String jar(String name, Class<?>... classes) throws IOException {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(DIR, name)))) {
            for (Class<?> type : classes) {
                // The binary name keeps the $ of nested classes, so entries become paths such as
                // com/ai/bmg/extension/scanner/api/ExtensionScannerAPITest$BlankActivityCode.class.
                String entry = type.getName().replace('.', '/') + ".class";
                out.putNextEntry(new JarEntry(entry));
                // Copies the compiled class from target/test-classes, so the test classes must
                // already be compiled there.
                Files.copy(Paths.get("target/test-classes", entry), out);
            }
        }
        // Only the name is returned, so callers can pass it as a file name relative to DIR.
        return name;
    }

    static class BlankActivityCode {
        /**
         * code is not given, so the activity code is blank, which the test expects to stop the
         * scan with EAS_500015.
         */
        @AIActivity(name = "", serviceCode = "s", activityType = "1")
        public void run() {
        }
    }

    interface EmptyServiceCode {
        /**
         * serviceCode is not given, so the extension point has an empty service code, which is
         * expected to fail with EAS_500016.
         */
        @AIExtension(code = "E", name = "", serviceName = "", implDesc = "", isMainServiceExtension = "0", need = "0", open = "0")
        void run();
    }

    interface MethodTypeOnField {
        /**
         * type is not given on this field, so it is neither enum nor text, and the scan is
         * expected to fail with EAS_500006.
         */
        @AIExtension(code = "E", name = "", serviceCode = "s", serviceName = "", implDesc = "",
                isMainServiceExtension = "0", need = "0", open = "0")
        String VALUE = "v";
    }

    interface EmptyEnumValue {
        /**
         * An enum field point (type 2) whose constant is the empty string is expected to fail with
         * EAS_500025.
         */
        @AIExtension(code = "E", name = "", serviceCode = "s", serviceName = "", type = 2, implDesc = "",
                isMainServiceExtension = "0", need = "0", open = "0")
        String VALUE = "";
    }
}
