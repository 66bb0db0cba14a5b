/*
 * Builds, for one scope holder, a map from each scope element to the first declaration or
 * parameter of each name that is not already visible from that element. Identifiers are visited in
 * tree order, so an earlier occurrence always wins. For example, with `x = 1; foo { x = 2; y = 3
 * }`, x is recorded at the holder level and only y at the block level. The empty visit methods for
 * classes, modules, methods and singleton methods stop the recursion there, so nested definitions
 * do not add names.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class ImplicitDeclarationVisitor extends RubyRecursiveElementVisitor {
  private final Map<RPsiElement, Map<String, RIdentifier>> declarationsByScope = new HashMap<RPsiElement, Map<String, RIdentifier>>();
  private final ScopeHolder holder;

  public ImplicitDeclarationVisitor(ScopeHolder holder) {
    this.holder = holder;
  }

  @Override
  public void visitRIdentifier(RIdentifier ident) {
    // Only declarations and parameters are recorded; other identifiers are plain uses.
    if (UsageAnalyzer.isDeclaration(ident) || UsageAnalyzer.isParameter(ident)) {
      final String name = ident.getName();
      // The lookup walks from the identifier's innermost level outward, so a name already recorded
      // in any enclosing level is not recorded again.
      if (!hasImplicitDeclaration(ident, name)) {
        addImplicitDeclaration(ScopeUtil.getScopeElement(ident), name, ident);
      }
    }
  }

  private boolean hasImplicitDeclaration(RPsiElement use, String name) {
    return ScopeUtil.getImplicitDeclaration(holder, declarationsByScope, use, name) != null;
  }

  private void addImplicitDeclaration(RPsiElement scopeElement, String name, RIdentifier decl) {
    Map<String, RIdentifier> decls = declarationsByScope.get(scopeElement);
    if (decls == null) {
      decls = new HashMap<String, RIdentifier>();
      declarationsByScope.put(scopeElement, decls);
    }
    decls.put(name, decl);
  }

  @Override
  public void visitRClass(RClass aClass) {
  }

  @Override
  public void visitRModule(RModule aModule) {
  }

  @Override
  public void visitRMethod(RMethod method) {
  }

  @Override
  public void visitRSingletonMethod(RSingletonMethod method) {
  }

  /**
   * Returns the live map, not a copy, so it is only complete after the visit has finished.
   */
  public Map<RPsiElement, Map<String, RIdentifier>> getDeclarationsMap() {
    return declarationsByScope;
  }
}
