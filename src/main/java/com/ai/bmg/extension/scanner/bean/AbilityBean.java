/*
 * Holds one scanned ability: its code, its name, the annotated class's name, and the activities
 * found for it.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.List;

import lombok.Data;

/**
 * 能力
 *
 */
@Data
public class AbilityBean {
    private String abilityCode;
    private String abilityName;
    private String classPath;
    private List<ActivityBean> activityList;
}
