/*
 * Shared base for container stubs that keeps an optional name next to the StubBase parent link and
 * element type. It gives callers a name that is never null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;

public abstract class RContainerStubBase<T extends PsiElement> extends StubBase<T> {
  /**
   * Null when no name was supplied, and not final. The subclasses' toString methods read it raw.
   */
  protected RStubName myName;

  public RContainerStubBase(final StubElement parentStub,
                            final IStubElementType elementType,
                            @Nullable final RStubName name) {
    super(parentStub, elementType);
    myName = name;
  }

  @NotNull
  public final RStubName getStubName() {
    // Substitutes RStubName.EMPTY_NAME for a missing name, so callers of this getter need no null
    // check.
    final RStubName stubName = myName != null ? myName : RStubName.EMPTY_NAME;

    return stubName;
  }
}
