/*
 * Header range of a Ruby module: from its start through its name, so "module Foo" is covered
 * without the body.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.contextInfo;

import com.intellij.codeInsight.hint.DeclarationRangeHandler;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;

public class RModuleDeclarationRangeHandler implements DeclarationRangeHandler<RModule> {
  @Override
  @NotNull
  public TextRange getDeclarationRange(@NotNull RModule rModule) {
    TextRange textRange;
    RName name = rModule.getModuleName();
    if (name != null) {
      textRange = new TextRange(rModule.getTextRange().getStartOffset(), name.getTextRange().getEndOffset());
    } else {
      // With no parsed name, the whole module text is used.
      textRange = rModule.getTextRange();
    }
    return textRange;
  }
}
