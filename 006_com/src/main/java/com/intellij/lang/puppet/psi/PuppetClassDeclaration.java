/*
 * Read-only view of a class-like declaration node. Each single getter returns its child or null
 * when the source omits that part, and the argument list is empty rather than null when there are
 * no arguments.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class or define declaration, or a resource-like class declaration with a body.
 */
public interface PuppetClassDeclaration extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @NotNull
  List<PuppetClassArgument> getClassArgumentList();

  @Nullable
  PuppetClassDeclaration getClassDeclaration();

  @Nullable
  PuppetClassName getClassName();

  @Nullable
  PuppetInheritsStatement getInheritsStatement();

  @Nullable
  PuppetResourceBody getResourceBody();

}
