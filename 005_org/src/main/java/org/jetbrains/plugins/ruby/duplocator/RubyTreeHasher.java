/*
 * Runs the tree hashing for Ruby nodes. A compound statement goes through hashCodeBlock with its
 * statement list instead of being hashed as one element, and every other node uses
 * computeElementHash. The discard cost is always the user's DISCARD_COST setting, whatever root is
 * given.
 */
package org.jetbrains.plugins.ruby.duplocator;

import com.intellij.dupLocator.NodeSpecificHasher;
import com.intellij.dupLocator.treeHash.AbstractTreeHasher;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.treeHash.TreeHashResult;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

public class RubyTreeHasher extends AbstractTreeHasher {
  private final RubyDuplocatorSettings settings;

  public RubyTreeHasher(final FragmentsCollector collector, final RubyDuplocatorSettings settings) {
    super(collector);
    this.settings = settings;
  }

  protected TreeHashResult hash(@NotNull final PsiElement node, final PsiFragment fragment,
                                @NotNull final NodeSpecificHasher hasher) {

    // Hashing a compound statement from its statements means the wrapper itself, which costs 0 in
    // RubySpecificHasher, adds nothing of its own.
    if (node instanceof RCompoundStatement) {
      final List<RPsiElement> lst = ((RCompoundStatement)node).getStatements();

      return hashCodeBlock(lst, fragment, hasher);
    }
    // common case
    return computeElementHash(node, fragment, hasher);
  }

  protected int getDiscardCost(final PsiElement root) {
    return settings.DISCARD_COST;
  }
}
