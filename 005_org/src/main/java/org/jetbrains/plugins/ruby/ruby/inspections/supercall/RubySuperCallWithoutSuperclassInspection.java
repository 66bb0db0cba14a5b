/*
 * Reports calls to super that appear where no superclass or included module could supply the
 * method. Outside any class, super passes only if its parent is a compound statement and it sits
 * in a method whose name is exempt. Inside a class, it is reported only when the class has no
 * superclass clause, no include call, and the method rule fails. The exempt-name set is static and
 * shared by every visitor. It starts from a fixed list and is extended once, under its own lock,
 * with the names of overridable members found from the scope context of the first super visited.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.supercall;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.OverriddenMethodGenerator;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;

public class RubySuperCallWithoutSuperclassInspection extends RubyInspection {
  public static final String SHORT_NAME = "RubySuperCallWithoutSuperclassInspection";
  /**
   * Set after the first collection attempt, even when no scope context was found, so collection
   * never runs again for the life of the class.
   */
  private static boolean membersCollected = false;
  // methods which should be left out of scope of our check
  private static Set<String> exemptMethodNames = Collections.synchronizedSet(new HashSet<String>());

  static {
    // These names are exempt whatever the collection step adds.
    exemptMethodNames.add("equal?");
    exemptMethodNames.add("instance_eval");
    exemptMethodNames.add("instance_exec");
    exemptMethodNames.add("method_missing");
    exemptMethodNames.add("singleton_method_added");
    exemptMethodNames.add("singleton_method_removed");
    exemptMethodNames.add("singleton_method_undefined");
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.call.super");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new RubySuperCallVisitor(holder);
  }

  private static class RubySuperCallVisitor extends RubyInspectionVisitor {
    public RubySuperCallVisitor(ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRPseudoConstant(RPseudoConstant pseudoConstant) {
      // We are looking for calls to 'super' only
      if (!"super".equals(pseudoConstant.getName()))
        return;
      // collect names of overridable methods once
      synchronized (exemptMethodNames) {
      // Both the read and the write of the flag happen inside the synchronized block, so only one
      // thread can perform the collection.
      if (!membersCollected) {
        final Symbol context = SymbolUtil.getScopeContext(pseudoConstant);
        if (context != null) {
          // Members are gathered from the context of whichever super triggered collection; their
          // names are then used for every later file.
          final java.util.List<Symbol> symbols = SymbolUtil.collectMembers(context, Context.INSTANCE.immutable(),
                  OverriddenMethodGenerator.getOverridableTypes().getFilter(), null);
          for (Symbol symbol : symbols) {
            exemptMethodNames.add(symbol.getName());
          }
        }
        membersCollected = true;
      }
      }
      // Check that call to super(...) is placed within a class declaration with a superclass or included module specified
      final RClass rClass = PsiTreeUtil.getParentOfType(pseudoConstant, RClass.class);
      // The parent is only consulted in the no-class branch below.
      final PsiElement parent = pseudoConstant.getParent();
      if (rClass == null) {
        // Outside a class, the constructor rule is skipped. For example, a bare super statement
        // inside a method named method_missing is not reported.
        if (!(parent instanceof RCompoundStatement) || !isSuperCallAllowed(pseudoConstant, false))
          registerProblem(pseudoConstant, RBundle.message("inspection.call.super"));
      } else {
        final RSuperClass support = rClass.getPsiSuperClass();
        // Only the presence of a superclass clause or an include call matters; neither is
        // resolved.
        final RCall include = rClass.findCall(RubyCallTypes.INCLUDE_CALL);
        if (support == null && include == null && !isSuperCallAllowed(pseudoConstant, true)) {
          registerProblem(pseudoConstant, RBundle.message("inspection.call.super"));
        }
      }
    }

    /**
     * Returns false outside any method. When checkConstructor is set and the method is a
     * constructor, the result depends only on arguments, and exempt names are not consulted.
     */
    private static boolean isSuperCallAllowed(RPseudoConstant pseudoConstant, boolean checkConstructor) {
      final RMethod method = PsiTreeUtil.getParentOfType(pseudoConstant, RMethod.class);
      if (method == null)
        return false;
      // within a constructor super is allowed only without arguments
      if (checkConstructor && method.isConstructor()) {
        final PsiElement parent = pseudoConstant.getParent();
        // For example, super(x) in a constructor has an RCall parent with one argument, so this
        // returns false and the call is reported, while a bare super passes.
        return !(parent instanceof RCall) || ((RCall)parent).getArguments().isEmpty();
      }
      // check exempt method names
      return exemptMethodNames.contains(method.getName());
    }
  }
}
