package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.stubs.StubBase: a stub with its parent, children, element type and the PSI element
 * it stands for (set by whoever builds the stub from PSI, see {@link #setPsi}).
 */
public class StubBase<T extends PsiElement> extends ObjectStubBase implements StubElement<T> {
  private int myNextId = 1;
  private final StubElement myParent;
  private final IStubElementType myElementType;
  private final List<StubElement> myChildren = new ArrayList<StubElement>();
  private T myPsi;

  @SuppressWarnings("unchecked")
  protected StubBase(StubElement parent, IStubElementType elementType) {
    myParent = parent;
    myElementType = elementType;
    if (parent != null) parent.getChildrenStubs().add(this);
    // Stubs are built parent first, so numbering them at the root gives the tree order.
    StubElement root = parent;
    while (root != null && root.getParentStub() != null) root = root.getParentStub();
    if (root instanceof StubBase) id = ((StubBase) root).myNextId++;
  }

  @Override
  public IStubElementType getStubType() { return myElementType; }

  @Override
  public StubElement getParentStub() { return myParent; }

  @Override
  public List<StubElement> getChildrenStubs() { return myChildren; }

  /**
   * Only what setPsi stored, else null, where IntelliJ creates the PSI from the stub type when it
   * is absent.
   */
  @Override
  public T getPsi() { return myPsi; }

  public void setPsi(T psi) { myPsi = psi; }

  /** The project of the stub's PSI, when it has one. */
  public com.intellij.openapi.project.Project getProject() { return myPsi == null ? null : myPsi.getProject(); }

  @Override
  public <P extends PsiElement> P getParentStubOfType(Class<P> parentClass) {
    for (StubElement stub = myParent; stub != null; stub = stub.getParentStub()) {
      PsiElement psi = stub.getPsi();
      if (parentClass.isInstance(psi)) return parentClass.cast(psi);
    }
    return null;
  }
}
