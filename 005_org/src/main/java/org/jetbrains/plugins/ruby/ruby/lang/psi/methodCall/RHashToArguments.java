package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** **HASH: a hash splatted into keyword arguments of a call. */
public interface RHashToArguments extends RPsiElement {
}
