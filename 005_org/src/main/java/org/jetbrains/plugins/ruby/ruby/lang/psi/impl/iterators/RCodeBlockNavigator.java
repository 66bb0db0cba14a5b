/*
 * Maps a block body back to the code block that directly contains it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;

public class RCodeBlockNavigator {

  private RCodeBlockNavigator() {
  }

  @Nullable
  public static RCodeBlock getByBlockCmsSt(@NotNull RCompoundStatement stmt) {
    final PsiElement parent = stmt.getParent();
    // Only a direct parent counts, so statements nested deeper give null.
    if (parent instanceof RCodeBlock) {
      return (RCodeBlock) parent;
    }
    return null;
  }
}
