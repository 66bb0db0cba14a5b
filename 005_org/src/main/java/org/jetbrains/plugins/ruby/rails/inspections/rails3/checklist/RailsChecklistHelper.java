/*
 * Holds static predicates that checklist inspections use to tell whether a Ruby element involves
 * an ActiveRecord model and whether it sits in a view, partial or helper file. For a dotted call,
 * the receiver is resolved and its type is read from the target: an instance variable through its
 * assignment, a class directly, or an identifier through computeType. Name prefixes on the called
 * method then separate finders, the constructor and all other model calls.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.ActiveRecordType;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsPartialView;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RIdentifierImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

public class RailsChecklistHelper {
  private RailsChecklistHelper() {
  }

  /**
   * A class counts as a model only when its inferred type is an ActiveRecordType.
   */
  public static boolean isModelClass(final RClass rClass) {
    return rClass.getType() instanceof ActiveRecordType;
  }

  public static final String FIND_METHOD_PREFIX = "find";
  /**
   * This prefix is excluded from finders: "find_by_name" counts as a finder,
   * "find_or_create_by_name" does not, and "find_or_initialize_by" still does.
   */
  private static final String FIND_OR_CREATE_PREFIX = "find_or_create";
  public static final String CONSTRUCTOR_PREFIX = "new";

  /**
   * Returns false when the receiver is missing, has no reference, does not resolve, or resolves to
   * a kind not handled below, and also when the type it finds is not an ActiveRecordType.
   */
  public static boolean isCallModelMethod(@NotNull final RDotReference rDotReferenceCall) {
    final RPsiElement receiver = rDotReferenceCall.getReceiver();
    if (receiver == null) return false;

    final PsiReference reference = receiver.getReference();
    if (reference == null) return false;

    RType type = null;
    final PsiElement resolved = reference.resolve();

    if (resolved != null) {
      if (resolved instanceof RInstanceVariable) {
        // Only an assignment that has the variable as its left part supplies a type; if there is
        // none, the type stays null and the result is false.
        final RAssignmentExpression assignmentExpr = RAssignmentExpressionNavigator.getAssignmentByLeftPart((RInstanceVariable) resolved);
        if (assignmentExpr != null) {
          type = assignmentExpr.getType();
        }
      } else if (resolved instanceof RClass) {
        type = ((RClass) resolved).getType();
      } else if (resolved instanceof RIdentifierImpl) {
        type = ((RIdentifierImpl) resolved).computeType();
      }

      if (type != null && type instanceof ActiveRecordType) {
        return true;
      }
    }

    return false;
  }

  private static boolean isFindReference(@NotNull final RDotReference rDotReferenceCall) {
    final String methodName = rDotReferenceCall.getPossibleCommand();
    // The name tested is the called command, so a null name, as when no command can be read, is
    // never a finder.
    return (methodName != null) && methodName.startsWith(FIND_METHOD_PREFIX) && !methodName.startsWith(FIND_OR_CREATE_PREFIX);
  }

  private static boolean isFindMethod(@NotNull final RMethod rMethod) {
    final String methodName = rMethod.getName();
    // Unlike the reference variant, this one does not check for null and relies on the method
    // having a name.
    return methodName.startsWith(FIND_METHOD_PREFIX) && !methodName.startsWith(FIND_OR_CREATE_PREFIX);
  }

  private static boolean isConstructorMethod(@NotNull final RDotReference rDotReferenceCall) {
    final String methodName = rDotReferenceCall.getPossibleCommand();
    // Only an exact "new" counts, so a call such as "new_record" is not a constructor.
    return (methodName != null) && methodName.equals(CONSTRUCTOR_PREFIX);
  }

  public static boolean isModelFindMethod(@NotNull final RDotReference rDotReferenceCall) {
    return isCallModelMethod(rDotReferenceCall) && isFindReference(rDotReferenceCall);
  }

  public static boolean isModelFindMethod(@NotNull final RMethod rMethod) {
    // The method must be a finder by name and be declared directly inside a class whose type is an
    // ActiveRecordType.
    if (isFindMethod(rMethod)) {
      final RContainer methodContainer = rMethod.getParentContainer();
      if (methodContainer instanceof RClass) {
        return ((RClass) methodContainer).getType() instanceof ActiveRecordType;
      }
    }
    return false;
  }

  /**
   * For a model receiver, "save" qualifies, while "find_all" and "new" do not.
   */
  public static boolean isModelButNotFindOrConstructorMethod(@NotNull final RDotReference rDotReferenceCall) {
    return isCallModelMethod(rDotReferenceCall) && !isFindReference(rDotReferenceCall) && !isConstructorMethod(rDotReferenceCall);
  }

  public static boolean isViewElement(@NotNull final RPsiElement element) {
    // The cast assumes the element lives in a Ruby file.
    final RFile rFile = (RFile) element.getContainingFile();

    final RailsView view = RailsView.fromFile(rFile);
    final RailsPartialView partialView = RailsPartialView.fromFile(rFile);

    // A full view and a partial both count as view code.
    return view != null || partialView != null;
  }

  public static boolean isHelperElement(@NotNull final RPsiElement element) {
    final RFile rFile = (RFile) element.getContainingFile();
    final RailsHelper railsHelper = RailsHelper.fromFile(rFile);

    return railsHelper != null;
  }
}
