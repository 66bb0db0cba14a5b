/*
 * Registers a call type whose arguments name files to load, always with register true, and hands
 * back each argument's full source text as its evaluated value. getPrefix is the hook for a base
 * path.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A call whose arguments name Ruby files to load (require, load, autoload ...).
 */
public class RubyFileCallType extends RubyCallType {

    public RubyFileCallType(@NonNls String name) {
        super(name, true);
    }

    /** The arguments are kept as written: RFileUtil.evaluateRequirePath reads the path from them. */
    @Override
    public boolean isNeedEvaluatedArguments() {
        return true;
    }

    @Override
    public String evaluateArgument(@NotNull RPsiElement argument) {
        return argument.getText();
    }

    /**
     * Path prefix that the arguments are relative to; null for none.
     */
    public String getPrefix() {
        return null;
    }
}
