/*
 * Stub for RClass elements that adds an optional super class, typed only as Object.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public interface RClassStub extends RContainerStub<RClass>{

    @Nullable
    Object getSuperClass();

}
