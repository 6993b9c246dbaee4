/*
 * Command-line entry point that runs one of four extension scans and prints each result bean on
 * its own line, using the bean's toString. args[0] picks the scan and args[1] is the directory.
 * Every later argument is a file name in that directory. A tenant scan with no file names instead
 * reads args[1] as comma-separated package names.
 */
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;

import java.util.Arrays;
import java.util.List;

/**
 * 扫描示例：ScanExample ability|package|tenant|domain 目录 jar包...，tenant不带jar包时第二个参数为包名（逗号分隔）
 *
 */
public class ScanExample {

    public static void main(String[] args) throws Exception {
        // 线程池的线程不是守护线程，扫描失败时也要退出
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            System.exit(1);
        });
        // With fewer than two arguments, subList throws before any scan starts. With exactly two,
        // the list is empty, which is the case that sends a tenant scan to its package-name
        // overload.
        List<String> fileNames = Arrays.asList(args).subList(2, args.length);
        List<?> result;
        switch (args[0]) {
        case "ability":
            result = ExtensionScannerAPI.abilityScanner(args[1], fileNames);
            break;
        case "package":
            result = ExtensionScannerAPI.packageScanner(args[1], fileNames);
            break;
        case "tenant":
            result = fileNames.isEmpty() ? ExtensionScannerAPI.tenantScanner(args[1])
                    : ExtensionScannerAPI.tenantScanner(args[1], fileNames);
            break;
        // Any first argument other than the three listed, including a misspelling, runs a domain
        // scan.
        default:
            result = ExtensionScannerAPI.domainScanner(args[1], fileNames);
        }
        for (Object bean : result) {
            System.out.println(bean);
        }
        // 线程池的线程不是守护线程
        System.exit(0);
    }
}
