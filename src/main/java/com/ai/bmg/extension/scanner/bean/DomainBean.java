/*
 * Holds one domain package: the scanned jar's file name and the extension points found in it.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.List;

import lombok.Data;

/**
 * 领域包
 *
 */
@Data
public class DomainBean {
    private String dirName;
    private List<ExtensionBean> extensionList;
}
