/*
 * Colon reference node: it dispatches Ruby visitors to visitRColonReference and tells a rooted ::B
 * from A::B by its missing receiver. It also flattens a nested path into its constants, receiver
 * side first.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A::B and ::B (Colon reference node); A::B::C nests: (A::B)::C. */
public class RColonReferenceImpl extends RReferenceBase implements RColonReference {
  public RColonReferenceImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRColonReference(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /**
   * getReceiver is null when the node has fewer than two Ruby parts, which is the case for ::B.
   */
  public boolean isColon3Reference() {
    return getReceiver() == null;
  }

  @NotNull
  public List<RConstant> getConstantList() {
    final List<RConstant> constants = new ArrayList<RConstant>();
    final RPsiElement receiver = getReceiver();
    // Recursion goes left, because the receiver of A::B::C is A::B: that yields [A, B], and C is
    // appended to give [A, B, C]. A receiver or value that is no constant, such as a call, adds
    // nothing.
    if (receiver instanceof RColonReference) {
      constants.addAll(((RColonReference)receiver).getConstantList());
    }
    else if (receiver instanceof RConstant) {
      constants.add((RConstant)receiver);
    }
    final RPsiElement value = getValue();
    if (value instanceof RConstant) {
      constants.add((RConstant)value);
    }
    return constants;
  }
}
