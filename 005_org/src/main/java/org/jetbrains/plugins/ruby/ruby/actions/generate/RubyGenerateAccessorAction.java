/*
 * Menu action that generates attribute accessors by handing the class at the caret to a new
 * accessor handler.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.annotations.NotNull;

public class RubyGenerateAccessorAction extends RubyGenerateInClassBase {
    @NotNull
    @Override
    protected RubyGeneratePropertyHandler getGenerateHandler() {
        return new RubyGenerateAccessorHandler();
    }
}
