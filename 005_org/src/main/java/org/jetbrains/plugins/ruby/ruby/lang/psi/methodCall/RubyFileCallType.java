package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.annotations.NonNls;

/**
 * A call whose arguments name Ruby files to load (require, load, autoload ...).
 */
public class RubyFileCallType extends RubyCallType {

    public RubyFileCallType(@NonNls String name) {
        super(name, true);
    }

    /**
     * Path prefix that the arguments are relative to; null for none.
     */
    public String getPrefix() {
        return null;
    }
}
