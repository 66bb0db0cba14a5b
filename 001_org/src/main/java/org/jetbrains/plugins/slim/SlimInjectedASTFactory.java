package org.jetbrains.plugins.slim;

import com.intellij.lang.ASTFactory;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;

public class SlimInjectedASTFactory extends ASTFactory {
  /**
   * Extensions registered under this name are asked by SlimAstFactory before its built-in types.
   */
  private static final ExtensionPointName<SlimInjectedASTFactory> EP_NAME = ExtensionPointName.create("com.intellij.slim.injected.ast.factory");

  public static SlimInjectedASTFactory[] getFactories() {
    // With nothing registered, SlimAstFactory's loops fall through to its own types.
    return Extensions.getExtensions(EP_NAME);
  }
}
