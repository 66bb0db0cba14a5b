/*
 * Represents an alias statement in the syntax tree and gives access to its two names. The names
 * are available as tree elements, found by scanning direct children, and as strings. The strings
 * are taken from the stub when one is attached, so indexed code can read them without the tree.
 * getName and the presentable text are built from those strings.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RAliasStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** alias new_name old_name (names as identifiers, symbols or global variables): the names come from the stub when there is one. */
public class RAliasStatementImpl extends RStubBasedPsiElementBase<RAliasStub> implements RAliasStatement, StubBasedPsiElement<RAliasStub> {
  public RAliasStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from a stub, under the ALIAS_STATEMENT element type. In this state
   * getStub() is non-null and the name getters below read from it.
   */
  public RAliasStatementImpl(@NotNull final RAliasStub stub) {
    super(stub, RubyElementTypes.ALIAS_STATEMENT);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRAliasStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /** The Ruby elements after the alias keyword: the new name, then the old one. */
  private List<RPsiElement> getNames() {
    // A new list is built on every call, from the direct children only. Keywords and whitespace
    // are not RPsiElements, so only the two names remain, in source order.
    final List<RPsiElement> names = new ArrayList<RPsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        names.add((RPsiElement)child);
      }
    }
    return names;
  }

  @Nullable
  public RPsiElement getPsiNewName() {
    final List<RPsiElement> names = getNames();
    // Returns null when the statement has no Ruby children, for example while it is still being
    // typed.
    return names.size() > 0 ? names.get(0) : null;
  }

  @Nullable
  public RPsiElement getPsiOldName() {
    final List<RPsiElement> names = getNames();
    // Needs at least two names. A half-written "alias bar" returns null here while getPsiNewName
    // still returns bar.
    return names.size() > 1 ? names.get(1) : null;
  }

  @Nullable
  public String getNewName() {
    // The stub is checked first, so the tree is only consulted when no stub is attached. The tree
    // path goes through getPsiNewName and RubyPsiUtil.getElementText.
    final RAliasStub stub = getStub();
    return stub != null ? stub.getNewName() : RubyPsiUtil.getElementText(getPsiNewName());
  }

  @Nullable
  public String getOldName() {
    final RAliasStub stub = getStub();
    return stub != null ? stub.getOldName() : RubyPsiUtil.getElementText(getPsiOldName());
  }

  /**
   * The element's name is the alias being introduced, never the aliased one.
   */
  public String getName() {
    return getNewName();
  }

  protected String getPresentableText() {
    // Java string concatenation prints a missing name as "null", for example "alias bar null".
    return "alias " + getNewName() + " " + getOldName();
  }
}
