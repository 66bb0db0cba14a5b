/*
 * Maps Ruby containers to fully qualified names and back through the project's symbol lookup, and
 * each direction gives null when no symbol matches.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyUmlVfsResolver implements DiagramVfsResolver<RContainer> {
  @Nullable
  public String getQualifiedName(RContainer element) {
    Symbol symbol = SymbolUtil.getSymbolByContainer(element);
    if (symbol != null) {
      return SymbolUtil.getSymbolFullQualifiedName(symbol);
    }
    return null;
  }

  public RContainer resolveElementByFQN(String fqn, Project project) {
    Symbol s = SymbolUtil.findClassOrModule(project, fqn);
    PsiElement psi = null;
    // For an unknown name psi stays null, passes the cast and is returned as null.
    if (s != null){
      psi = s.getPsiElement();
    }
    return (RContainer)psi;
  }
}
