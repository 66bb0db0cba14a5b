/*
 * Maps an element to the definition name it belongs to. It accepts either a direct child of the
 * name, or the last part of a scoped reference inside the name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;

/**
 * Finds the class, module or method name that an element is part of.
 */
public class RNameNavigator {
  /**
   * The name that element is: the name itself (Foo in `class Foo`) or the last part of a qualified
   * name (Foo in `class A::Foo`); null otherwise.
   */
  @Nullable
  public static RName getRName(final PsiElement element) {
    PsiElement parent = element.getParent();
    // Only the last child of a colon reference climbs one more level. In class A::Foo, Foo reaches
    // the name, while A stops at the reference and gets null.
    if (parent != null && parent.getNode() != null && parent.getNode().getElementType() == RubyElementTypes.COLON_REFERENCE &&
        parent.getLastChild() == element) {
      parent = parent.getParent();
    }
    // After at most one extra step up, anything other than a name gives null, so deeper elements
    // are never matched.
    return parent instanceof RName ? (RName)parent : null;
  }
}
