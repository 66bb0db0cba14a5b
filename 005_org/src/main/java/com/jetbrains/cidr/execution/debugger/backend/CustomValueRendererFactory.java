/*
 * Extension point through which plugins offer renderers. Each factory gets the built-in
 * ValueRendererFactory, the driver to query, and the value both as the front-end object and as the
 * raw LLValue from the back end.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ValueRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Lets other plugins render values their own way; asked before the built-in renderers. */
public interface CustomValueRendererFactory {
  /**
   * Plugins register implementations under this id in their plugin descriptor.
   */
  ExtensionPointName<CustomValueRendererFactory> EP_NAME = ExtensionPointName.create("com.jetbrains.cidr.execution.debugger.customValueRendererFactory");

  /** A renderer for the value, or null to leave it to the others. */
  @Nullable
  ValueRenderer createRenderer(@NotNull ValueRendererFactory factory, @NotNull DebuggerBackendDriver driver,
                               @NotNull OCPhysicalValue value, @NotNull LLValue var) throws ExecutionException;
}
