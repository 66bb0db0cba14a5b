/*
 * Handler for the constructor action. isValidFor always returns false, so
 * RubyGenerateInClassBase.update never shows or enables that action, and invoke is never reached
 * through it.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RubyGenerateConstructorHandler extends RubyGeneratePropertyHandler {
    @Override
    public boolean isValidFor(@NotNull final Editor editor, @NotNull final RClass rClass) {
        return false;
    }

    @Override
    public String getNothingFoundMessage() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public RPropertyType getPropertyType() {
        return null;
    }
}
