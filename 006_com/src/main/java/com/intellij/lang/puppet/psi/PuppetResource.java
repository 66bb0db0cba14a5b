/*
 * Resource declaration node whose two list getters are annotated not null and must return a list,
 * possibly empty, while the five single-child getters may return null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetResource extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @NotNull
  List<PuppetClassArgument> getClassArgumentList();

  @Nullable
  PuppetClassName getClassName();

  @Nullable
  PuppetResourceBody getResourceBody();

  @Nullable
  PuppetResourceName getResourceName();

  @NotNull
  List<PuppetResourceParameter> getResourceParameterList();

  @Nullable
  PuppetResourceReference getResourceReference();
}
