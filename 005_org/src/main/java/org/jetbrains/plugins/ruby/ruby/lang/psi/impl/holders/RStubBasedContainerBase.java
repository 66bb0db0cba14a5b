/*
 * Shared base for class, module and method definitions that may be read from a stub or from the
 * AST. Names and paths come from the stub when it is an RContainerStub, and otherwise from the
 * RName child; the body and statements come from RContainerBodyUtil. Structure elements, the local
 * scope and the control flow are built lazily on first request and kept in fields. All three are
 * dropped together in subtreeChanged, so the next request rebuilds them from the changed tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.RControlFlowBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RContainerStub;

import java.util.Collections;
import java.util.List;

/**
 * Base for containers (classes, modules, methods) that may be backed by a stub or by the AST. Their structure
 * elements come from the child stubs when there is a stub, else from the tree; they are kept until the tree changes.
 */
public abstract class RStubBasedContainerBase<T extends StubElement> extends RStubBasedPsiElementBase<T> implements RContainer {
  /**
   * Null until first requested, and reset to null whenever the subtree changes.
   */
  private List<RPsiStructureElement> myStructureElements;
  private Scope myScope;
  private ControlFlow myControlFlow;

  public RStubBasedContainerBase(final T stub, final IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public RStubBasedContainerBase(final ASTNode node) {
    super(node);
  }

  public T getStub() {
    return super.getStub();
  }

  @NotNull
  public List<RPsiStructureElement> getStructureElements() {
    if (myStructureElements == null) {
      // getStub is null for an AST-backed element, which makes RContainerUtil walk the tree
      // instead of the child stubs.
      myStructureElements = RContainerUtil.getStructureElements(this, getStub());
    }
    return myStructureElements;
  }

  /** The name as written after class, module or def. */
  protected RName getDefinitionName() {
    return PsiTreeUtil.getChildOfType(this, RName.class);
  }

  /** The path of the name (A::B gives [A, B]): from the stub when there is one, else from the tree. */
  @NotNull
  public List<String> getFullPath() {
    final T stub = getStub();
    // Only an RContainerStub carries the name; any other stub type falls through to reading the
    // tree.
    if (stub instanceof RContainerStub) {
      return ((RContainerStub)stub).getStubName().getPath();
    }
    final RName name = getDefinitionName();
    // A definition with no name element gives an empty path.
    return name != null ? name.getPath() : Collections.<String>emptyList();
  }

  @NotNull
  public String getName() {
    final List<String> path = getFullPath();
    // Returns the last path segment: for A::B the name is B, and an empty path gives an empty
    // string.
    return path.isEmpty() ? "" : path.get(path.size() - 1);
  }

  public String getFullName() {
    return RNameUtil.getFullQualifiedNameByPath(getFullPath());
  }

  public boolean isGlobal() {
    final T stub = getStub();
    if (stub instanceof RContainerStub) {
      // Uses the same order as getFullPath: the stub first, then the name element, and false when
      // there is neither.
      return ((RContainerStub)stub).getStubName().isGlobal();
    }
    final RName name = getDefinitionName();
    return name != null && name.isGlobal();
  }

  /** Renames a class or module: it takes a constant's name only (methods rename themselves). */
  public PsiElement setName(@NotNull final String name) throws IncorrectOperationException {
    // Validation comes first, so a rejected name leaves the tree untouched. With no name element
    // the call succeeds but changes nothing.
    if (!TextUtil.isConstId(name)) {
      throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", name));
    }
    final RName nameElement = getDefinitionName();
    if (nameElement != null) {
      nameElement.setName(name);
    }
    return this;
  }

  @NotNull
  public RCompoundStatement getCompoundStatement() {
    final RCompoundStatement statement = RContainerBodyUtil.getCompoundStatement(this);
    // Callers rely on a body existing; the assert reports the definition's text when there is
    // none.
    assert statement != null : "definition without a body: " + getText();
    return statement;
  }

  public List<RPsiElement> getStatements() {
    return RContainerBodyUtil.getStatements(this);
  }

  /** The local variable scope of this container's own body, built on first use. */
  @NotNull
  public Scope getScope() {
    if (myScope == null) {
      // Built once and reused until subtreeChanged clears it.
      myScope = new ScopeImpl(this);
    }
    return myScope;
  }

  @NotNull
  public ControlFlow getControlFlow() {
    if (myControlFlow == null) {
      // Control flow is computed over the whole container on first use and cached, so repeated
      // analyses share one graph.
      myControlFlow = new RControlFlowBuilder().buildControlFlow(this);
    }
    return myControlFlow;
  }

  public void subtreeChanged() {
    // All three caches are cleared together because each is derived from the same subtree.
    // Clearing only one would leave the others describing the old tree.
    myStructureElements = null;
    myScope = null;
    myControlFlow = null;
  }
}
