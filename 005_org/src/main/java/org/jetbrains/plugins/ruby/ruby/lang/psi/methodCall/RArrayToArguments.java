package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** *ARRAY: an array splatted into the positional arguments of a call. */
public interface RArrayToArguments extends RPsiElement {
}
