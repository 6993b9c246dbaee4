package com.ai.bmg.extension.scanner.exception;

/**
 * 扫描错误码
 *
 */
public class EasException {

    // 字段扩展点的类型既不是枚举(2)也不是文本(3)
    public static final String EAS_500006 = "EAS_500006";

    // 活动编码为空
    public static final String EAS_500015 = "EAS_500015";

    // 扩展点的服务编码为空
    public static final String EAS_500016 = "EAS_500016";

    // 枚举扩展点的值为空
    public static final String EAS_500025 = "EAS_500025";
}
