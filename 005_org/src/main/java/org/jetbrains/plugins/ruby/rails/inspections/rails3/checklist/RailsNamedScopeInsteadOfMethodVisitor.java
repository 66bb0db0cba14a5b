/*
 * Inspects the singleton (self.) methods of ActiveRecord model classes as the visitor walks a
 * file. It reports a method whose body is a single call to one of QUERY_METHODS. The checks run in
 * this order: the containing class, then the statement count, then the call's command name.
 * Nothing else about the call is examined.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * Reports a class method of an ActiveRecord model whose whole body is one query call (where, order, limit ...): a
 * named scope says the same and chains with other scopes.
 */
public class RailsNamedScopeInsteadOfMethodVisitor extends RubyInspectionVisitor {
  /** The query methods whose result a scope can stand for. */
  public static final Set<String> QUERY_METHODS = new HashSet<String>(Arrays.asList(
    "where", "order", "limit", "offset", "joins", "includes", "group", "having", "select", "readonly", "lock"));

  public RailsNamedScopeInsteadOfMethodVisitor(@NotNull final ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRSingletonMethod(final RSingletonMethod method) {
    // The base visit runs before any check, so its work still happens when this method returns
    // early.
    super.visitRSingletonMethod(method);
    final RClass rClass = RubyPsiUtil.getContainingRClass(method);
    // A singleton method outside any class, or in a class that is not an ActiveRecord model, is
    // left alone.
    if (rClass == null || !ActiveRecordModel.isActiveRecordClass(rClass)) return;
    final List<RPsiElement> statements = method.getStatements();
    // The body must be exactly one call. "def self.recent; order('created_at'); end" qualifies. A
    // body that assigns a local before the call has two statements and is skipped.
    if (statements.size() != 1 || !(statements.get(0) instanceof RCall)) return;
    final String command = ((RCall)statements.get(0)).getCommand();
    if (command != null && QUERY_METHODS.contains(command)) {
      // The method name is highlighted when present; otherwise the whole method is, so the problem
      // always has an element to attach to.
      final PsiElement nameElement = method.getMethodName() != null ? method.getMethodName() : method;
      registerProblem(nameElement, RBundle.message("inspection.rails.checklist.named.scope.instead.of.method.message", method.getName()));
    }
  }
}
