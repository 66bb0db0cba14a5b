package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.annotations.NonNls;

/**
 * Treats autoload-style calls as file calls under the given command name.
 */
public class RubyAutoLoadCallType extends RubyFileCallType {

    public RubyAutoLoadCallType(@NonNls String name) {
        super(name);
    }
}
