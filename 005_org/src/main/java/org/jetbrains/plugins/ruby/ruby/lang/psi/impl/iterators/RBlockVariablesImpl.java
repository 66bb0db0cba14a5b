/*
 * Holds the parameter list of a block, which can also appear under a for statement or a rescue
 * clause. getVariables gathers the declared parameter identifiers, getNumber gives an identifier's
 * position among them, and getScope names the element in which those parameters are visible.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RBlockVariablesImpl extends RPsiElementBase implements RBlockVariables{

  public RBlockVariablesImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Ruby visitors get the specific callback, and any other visitor falls back to generic
    // handling.
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRBlockVariables(this);
    else super.accept(visitor);
  }

  @NotNull
  public List<RIdentifier> getVariables() {
    final List<RIdentifier> vars = new ArrayList<RIdentifier>();
    // The recursive visitor walks every descendant, so parameters nested inside groups are found
    // too; the list order follows the walk order.
    acceptChildren(new RubyRecursiveElementVisitor() {
      public void visitRIdentifier(RIdentifier identifier) {
        if (identifier.isBlockParameterDeclaration())
          vars.add(identifier);
      }
    });
    return vars;
  }

  @NotNull
  public RPsiElement getScope() {
    PsiElement parent = getParent();
    // For a for statement or a rescue clause, the statement itself is the scope.
    if (parent instanceof RForStatement || parent instanceof RRescueBlock) {
      return (RPsiElement) parent;
    }
    if (parent instanceof RCodeBlock) {
      // For a code block the scope is one level higher, the element that holds the block, such as
      // the block call.
      return (RPsiElement) parent.getParent();
    }
    // Any other parent breaks the expected tree shape and raises.
    throw new IllegalStateException("Cannot find ");
  }

  /**
   * Compares by identity and returns the zero-based position, e.g. 1 for b in |a, b|, or -1 when
   * the element is not a declared parameter.
   */
  public int getNumber(RPsiElement element) {
    for (int i = 0; i < getVariables().size(); i++) {
      RPsiElement elem = getVariables().get(i);
      if (element == elem)
        return i;
    }
    return -1;
  }
}
