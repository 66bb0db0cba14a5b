/*
 * Menu action wired to the constructor handler, whose isValidFor returns false, so update keeps it
 * hidden and disabled.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.annotations.NotNull;

public class RubyGenerateConstructorAction extends RubyGenerateInClassBase {
    @NotNull
    @Override
    protected RubyGeneratePropertyHandler getGenerateHandler() {
        return new RubyGenerateConstructorHandler();
    }
}
