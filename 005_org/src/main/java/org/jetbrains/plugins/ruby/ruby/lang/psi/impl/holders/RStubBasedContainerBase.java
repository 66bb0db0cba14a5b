package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.RControlFlowBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

import java.util.List;

/**
 * Base for containers (classes, modules, methods) that may be backed by a stub or by the AST. Their structure
 * elements come from the child stubs when there is a stub, else from the tree; they are kept until the tree changes.
 */
public abstract class RStubBasedContainerBase<T extends StubElement> extends RStubBasedPsiElementBase<T> implements RContainer {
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
      myStructureElements = RContainerUtil.getStructureElements(this, getStub());
    }
    return myStructureElements;
  }

  /** The local variable scope of this container's own body, built on first use. */
  @NotNull
  public Scope getScope() {
    if (myScope == null) {
      myScope = new ScopeImpl(this);
    }
    return myScope;
  }

  @NotNull
  public ControlFlow getControlFlow() {
    if (myControlFlow == null) {
      myControlFlow = new RControlFlowBuilder().buildControlFlow(this);
    }
    return myControlFlow;
  }

  public void subtreeChanged() {
    myStructureElements = null;
    myScope = null;
    myControlFlow = null;
  }
}
