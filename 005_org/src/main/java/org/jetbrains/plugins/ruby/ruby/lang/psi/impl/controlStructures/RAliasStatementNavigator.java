/*
 * Holds two static lookups that go from a name element to its alias statement. Each checks only
 * the immediate parent and requires the element to be that statement's new name or old name,
 * compared by identity.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;

/** Finds the alias statement a name belongs to. */
public class RAliasStatementNavigator {
  private RAliasStatementNavigator() {
  }

  /** The alias statement whose new name element is: bar in alias bar foo. */
  @Nullable
  public static RAliasStatement getAliasByNewName(@Nullable final PsiElement element) {
    // Only the direct parent is checked. A null element, or one nested deeper inside the name,
    // gives null.
    final PsiElement parent = element == null ? null : element.getParent();
    // In alias bar foo, bar returns the statement here, while foo returns null because it is the
    // old name.
    return parent instanceof RAliasStatement && ((RAliasStatement)parent).getPsiNewName() == element ? (RAliasStatement)parent : null;
  }

  /** The alias statement whose old name element is: foo in alias bar foo. */
  @Nullable
  public static RAliasStatement getAliasByOldName(@Nullable final PsiElement element) {
    final PsiElement parent = element == null ? null : element.getParent();
    // This mirrors getAliasByNewName but compares with getPsiOldName. In alias bar foo, only foo
    // matches.
    return parent instanceof RAliasStatement && ((RAliasStatement)parent).getPsiOldName() == element ? (RAliasStatement)parent : null;
  }
}
