/*
 * Collects one AbilityBean per class carrying AIAbility, copying the annotation's code and name.
 * activityList is not filled here and stays null until something else sets it.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.extension.annotation.AIAbility;
import com.ai.bmg.common.scanner.core.amp.apimpl.ListAmProcesser;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.extension.scanner.bean.AbilityBean;

import java.util.List;

/**
 * 能力
 *
 */
public class AbilityProcessor extends ListAmProcesser<AbilityBean, AIAbility> {

    /**
     * 每个能力类组装一个能力，classPath为类名
     */
    public void doProcess(List<AbilityBean> result, AIAbility annoObj, ICmBase scanObj)
            throws Exception {
        AbilityBean abilityBean = new AbilityBean();
        abilityBean.setAbilityCode(annoObj.code());
        abilityBean.setAbilityName(annoObj.name());
        // getName gives the binary name, so a nested ability class appears as Outer$Inner rather
        // than Outer.Inner.
        abilityBean.setClassPath(scanObj.getCmClass().getName());
        // Beans are appended in the order the scanner hands classes over, and nothing here removes
        // duplicates.
        result.add(abilityBean);
    }
}
