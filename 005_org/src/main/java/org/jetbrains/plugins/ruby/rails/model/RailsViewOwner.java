/*
 * Abstract base for class-backed items that can own views; subclasses must pass a non-null module
 * and class.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public abstract class RailsViewOwner extends RailsClassItem {

    protected RailsViewOwner(final @NotNull Module module,
                             final @NotNull RClass rClass) {
        super(module, rClass);
    }

}
