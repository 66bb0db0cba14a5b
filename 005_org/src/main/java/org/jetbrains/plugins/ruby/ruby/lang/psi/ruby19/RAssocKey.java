package org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The key of a Ruby 1.9 style hash pair (key: value): key names a symbol. */
public interface RAssocKey extends RPsiElement {
}
