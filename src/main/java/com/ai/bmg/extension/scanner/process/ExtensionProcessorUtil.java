/*
 * Builds an ExtensionBean from an AIExtension annotation and the scanned member. Methods get a
 * parameter signature string. Fields either keep their constant as text (type 3) or have it parsed
 * into enum entries (type 2); any other field type is reported. putImplBean separately records an
 * implementation keyed by class and member name.
 */
package com.ai.bmg.extension.scanner.process;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.scanner.core.cml.ICmBase;
import com.ai.bmg.common.scanner.core.cml.ICmClass;
import com.ai.bmg.common.scanner.core.cml.ICmField;
import com.ai.bmg.common.scanner.core.cml.ICmMethod;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionEnumBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.ai.bmg.extension.scanner.exception.EasException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 扩展点工具类
 *
 */
public class ExtensionProcessorUtil {
    
    public static ExtensionBean parse(AIExtension annoObj, ICmBase scanObj) throws Exception {
        String serviceCode = annoObj.serviceCode();
        // Only null or "" is rejected, so a whitespace-only service code passes. The error map
        // carries the scanned object's text under SCANOBJ.
        if (StringUtils.isEmpty(serviceCode)) {
            Map<String, String> exMap = new HashMap<String, String>();
            exMap.put("SCANOBJ", scanObj.toString());
            AIExtensionExceptionUtils.throwException(EasException.EAS_500016, exMap);
        }
        
        ExtensionBean extensionBean = new ExtensionBean();
        extensionBean.setServiceName(annoObj.serviceName());
        String rootUrl = scanObj.getCmClass().getPRURL().getRootUrl().toString();
        // dirName is the last path segment of the root URL, e.g. "file:/a/b/core" gives "core". A
        // URL ending in "/" gives "", and one without "/" is kept whole.
        extensionBean.setDirName(rootUrl.substring(rootUrl.lastIndexOf("/") + 1, rootUrl.length()));
        int type = annoObj.type();
        extensionBean.setType(type);
        extensionBean.setClassPath(scanObj.getCmClass().getName());
        extensionBean.setExtensionCode(annoObj.code());
        extensionBean.setImplDesc(annoObj.implDesc());
        extensionBean.setIsMainServiceExtension(annoObj.isMainServiceExtension());
        extensionBean.setExtensionName(annoObj.name());
        extensionBean.setNeed(annoObj.need());
        extensionBean.setOpen(annoObj.open());
        extensionBean.setServiceCode(serviceCode);
        
        if(scanObj instanceof ICmMethod){
            String paramString = annoObj.paramNameString();
            // The signature is built from the method only when paramNameString is empty; otherwise
            // the annotation's string is used unchanged.
            if(StringUtils.isEmpty(paramString)){
                ICmMethod extensionMethod = ((ICmMethod)scanObj);
                String[] args = extensionMethod.getParameterNames();
                ICmClass[] paramType = extensionMethod.getParameterTypes();
                for(int i=0;i<args.length;i++){
                    String types = paramType[i].toString();
                    // Keeps the text after the first "<class>" marker, e.g.
                    // "...<class>java.lang.String" becomes "java.lang.String".
                    types = types.substring(types.indexOf("<class>")+"<class>".length(), types.length());
                    // A comma follows every parameter except the last, with no space. (String a,
                    // int b) gives "java.lang.String a,int b", and one parameter gives
                    // "java.lang.String a".
                    if(args.length >= 2 && i!=args.length-1){
                        paramString = paramString + types + " " + args[i].toString()+",";
                    }
                    else{
                        paramString = paramString + types + " " + args[i].toString();
                    }
                }
            }
            
            extensionBean.setMethodName(scanObj.getName());
            extensionBean.setParamString(paramString);
        }else{
            // Any member that is not an ICmMethod must be an ICmField, or this cast throws
            // ClassCastException.
            ICmField fieldObj = (ICmField)scanObj;
            extensionBean.setFieldName(fieldObj.getName());
            String constantValue = (String)fieldObj.getConstantValue();
            // Type 3 stores the raw constant and returns without enum parsing. Type 2 continues
            // below. Every other type is reported with EAS_500006, carrying the extension code and
            // type.
            if(3==type){
                extensionBean.setTextValue(constantValue);
                return extensionBean;
            }else if(2 != type) {
                Map<String, String> exMap = new HashMap<String, String>();
                exMap.put("EXTCODE", annoObj.code());
                exMap.put("EXTTYPE", String.valueOf(type));
                AIExtensionExceptionUtils.throwException(EasException.EAS_500006, exMap);
            }
            
            //enum字段格式为A-a,B-b，第一个为默认值
            if(StringUtils.isEmpty(constantValue)){
                AIExtensionExceptionUtils.throwException(EasException.EAS_500025);
            }
            // "A-a,B-b" yields A/a flagged "1" and B/b flagged "0". Entries that do not split into
            // exactly two parts, such as "C", "C-" or "C-c-x", are skipped. The default flag goes
            // to the first valid entry.
            List<String> enumValues  = Arrays.asList(constantValue.split(","));
            List<ExtensionEnumBean> enumBeanList = new ArrayList<ExtensionEnumBean>(enumValues.size());
            boolean isFirst = true;
            for(String enumValue : enumValues){
                String[] cEnumValues = enumValue.split("-");
                if(cEnumValues.length!=2){
                    continue;
                }
                ExtensionEnumBean enumBean = new ExtensionEnumBean();
                enumBean.setEnumCode(cEnumValues[0]);
                enumBean.setEnumName(cEnumValues[1]);
                if(isFirst){
                    isFirst = false;
                    enumBean.setDefaultFlag("1");
                }else{
                    enumBean.setDefaultFlag("0");
                }
                enumBeanList.add(enumBean);
            }
            extensionBean.setExtensionEnumList(enumBeanList);
        }
        
        return extensionBean;
    }
    
    /**
     * 组装扩展实现，key为类名.方法名（或字段名）
     */
    public static void putImplBean(Map<String, ExtensionImplBean> result, String extensionCode, ICmBase scanObj) {
        ExtensionImplBean implBean = new ExtensionImplBean();
        implBean.setExtensionCode(extensionCode);
        implBean.setClassPath(scanObj.getCmClass().getName());
        implBean.setMethodName(scanObj.getName());
        // The key is the class name, ".", then the member name, so a later entry with the same key
        // replaces the earlier one.
        result.put(implBean.getClassPath() + "." + implBean.getMethodName(), implBean);
    }
}
