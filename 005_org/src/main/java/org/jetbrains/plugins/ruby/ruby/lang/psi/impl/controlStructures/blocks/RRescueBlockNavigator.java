/*
 * Holds a static lookup that starts from a variable element and returns the rescue clause binding
 * it, checking exactly two levels of parents.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;

/**
 * Finds the rescue block an element is the exception variable of.
 */
public class RRescueBlockNavigator {
  /** The rescue block that declares element as its variable: e in rescue Foo => e; null otherwise. */
  @Nullable
  public static RRescueBlock getByRPsiElement(final PsiElement element) {
    // element must be non-null, since it is dereferenced right away.
    final PsiElement parent = element.getParent();
    // The parent must be an RBlockVariables whose own parent is a rescue clause; block parameters
    // of other constructs fail here.
    if (parent instanceof RBlockVariables && parent.getParent() instanceof RRescueBlock) {
      final RRescueBlock rescueBlock = (RRescueBlock)parent.getParent();
      // An identity check ensures the variables node found is the clause's own, as
      // getBlockVariables reports it.
      return rescueBlock.getBlockVariables() == parent ? rescueBlock : null;
    }
    return null;
  }
}
