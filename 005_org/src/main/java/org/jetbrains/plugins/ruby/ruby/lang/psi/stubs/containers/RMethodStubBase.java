/*
 * Stub base for RMethod containers, adding an argument info list that is never null, an optional
 * return type string and a deprecation flag.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public interface RMethodStubBase<T extends RMethod> extends RContainerStub<T> {

  @NotNull
  List<ArgumentInfo> getArgumentInfos();

  @Nullable
  String getReturnType();
  
  boolean isDeprecated();
}
