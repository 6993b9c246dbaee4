// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.cml;

import java.net.URL;

public class PRURL {

    private final URL rootUrl;

    public PRURL(URL rootUrl) {
        this.rootUrl = rootUrl;
    }

    /** jar包或目录的URL，末尾不带"/" */
    public URL getRootUrl() {
        return rootUrl;
    }
}
