// Stand-in for the common library com.ai.bmg.common.
package com.ai.bmg.common.scanner.core.amp.apimpl;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetAmProcesser<T, A extends Annotation> extends AbstractAmProcesser<Set<T>, A> {

    public SetAmProcesser() {
        super(new LinkedHashSet<T>());
    }
}
