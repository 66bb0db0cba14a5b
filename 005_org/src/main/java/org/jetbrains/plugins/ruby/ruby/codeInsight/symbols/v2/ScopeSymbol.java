/*
 * Gives a scope's fully qualified name as a non-null list of parts.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ScopeSymbol {

    @NotNull
    List<String> getFQN();
}
