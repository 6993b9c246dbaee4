// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.amp.apimpl;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public abstract class ListAmProcesser<T, A extends Annotation> extends AbstractAmProcesser<List<T>, A> {

    public ListAmProcesser() {
        super(new ArrayList<T>());
    }
}
