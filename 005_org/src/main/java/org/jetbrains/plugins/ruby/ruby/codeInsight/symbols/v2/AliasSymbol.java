/*
 * Records an alias as a symbol of the new name, tied to the aliasing statement, and keeps the old
 * name so lookups can follow it to the aliased method.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import com.intellij.psi.PsiElement;

/**
 * The new name of an {@code alias new old} statement (or of an alias_method-like call); it keeps the old name so the aliased method can be found.
 */
public class AliasSymbol extends PsiElementSymbol<PsiElement> {
  private final String myOldName;

  public AliasSymbol(@NotNull PsiElement statement, @NotNull String newName, @Nullable String oldName,
                     @NotNull Type type, @Nullable Symbol parent) {
    super(statement, newName, type, parent);
    myOldName = oldName;
  }

  /** The aliased name; may be null when the statement is incomplete. */
  @Nullable
  public String getOldName() {
    return myOldName;
  }

  @Override
  public String toString() {
    // Appends the old name to the inherited text, showing null for an incomplete statement.
    return super.toString() + " -> " + myOldName;
  }
}
