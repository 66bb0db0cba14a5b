/*
 * Contract for one def parameter: its identifier, its name and its kind from ArgumentInfo.Type,
 * plus any default value as an element or as text. Name and kind are declared never null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Describes method's argument
 */
public interface RArgument extends RPsiElement {

  @Nullable RIdentifier getIdentifier();

  @Override
    @NotNull String getName();

  @NotNull ArgumentInfo.Type getType();
  @Nullable String getValueText();
  @Nullable RPsiElement getValue();
}
