// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.exception;

import java.util.Map;

public class AIExtensionExceptionUtils {

    public static void throwException(String code) {
        throw new RuntimeException(code);
    }

    /**
     * 异常信息为错误码加参数
     */
    public static void throwException(String code, Map<String, String> params) {
        throw new RuntimeException(code + params);
    }
}
