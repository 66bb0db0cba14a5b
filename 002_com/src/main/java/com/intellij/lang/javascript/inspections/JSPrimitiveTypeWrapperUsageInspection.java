/*
 * Flags two kinds of JavaScript code and offers edits for the first. The first kind is a `new`
 * call on the Boolean, Number or String wrappers, or an argument-less `new Array()` / `new
 * Object()`. The second is an assignment to a property of a value that is a literal or whose type
 * resolves to a primitive number, string or boolean. The visitor from createVisitor reports each
 * match to the holder. The two nested quick-fix classes keep the replacement chosen at report
 * time, later edit the document text directly, and then commit it so the PSI matches the new text.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSPrimitiveTypeImpl;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

import gnu.trove.THashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSPrimitiveTypeWrapperUsageInspection extends JSInspection {
  /**
   * Exact constructor names compared against the raw callee text, case-sensitively, so a qualified
   * callee such as `window.Number` does not match.
   */
  private static final Set<String> PRIMITIVE_TYPE_WRAPPERS = new THashSet<String>(3);

  static {
    PRIMITIVE_TYPE_WRAPPERS.add("Boolean");
    PRIMITIVE_TYPE_WRAPPERS.add("Number");
    PRIMITIVE_TYPE_WRAPPERS.add("String");
  }

  @Override
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSNewExpression(final JSNewExpression node) {
        final JSExpression expression = node.getMethodExpression();
        if (expression != null) {
          final String text = expression.getText();
          // Matches only a bare wrapper name; its lowercase form feeds the fix message, e.g. `new
          // Number(5)` passes "number".
          if (PRIMITIVE_TYPE_WRAPPERS.contains(text)) {
            holder.registerProblem(node, JSBundle.message("js.primitive.type.wrapper.usage.inspection"),
                                   new ReplaceWithPrimitiveCounterpartQuickFix(text.toLowerCase()));
          } else if (("Array".equals(text) || "Object".equals(text)) && node.getArguments().length == 0) {
            // Only the empty-argument form is reported, so `new Array(1, 2)` is left alone; `new
            // Array()` gets the `[]` fix and `new Object()` the `{}` fix.
            holder.registerProblem(node, JSBundle.message("js.primitive.type.improper.instantiation.inspection", text),
                                   new ReplaceWithSimpleInstantiation("Array".equals(text) ? "[]" : "{}"));
          }
        }
      }

      @Override
      public void visitJSAssignmentExpression(JSAssignmentExpression node) {
        JSExpression lExpr = node.getLOperand();
        if (lExpr == null) return;
        // A definition wraps the target reference in a definition expression, so it is unwrapped
        // first; the unwrapped result may itself be null, hence the second check.
        if (lExpr instanceof JSDefinitionExpression) {
          lExpr = ((JSDefinitionExpression)lExpr).getExpression();
        }
        if (lExpr == null) return;

        if (lExpr instanceof JSReferenceExpression) {
          final JSExpression qualifier = ((JSReferenceExpression)lExpr).getQualifier();
          boolean forbidNewProperties = false;
          // A literal qualifier, as in `"abc".foo = 1`, is reported without any type resolution.
          if (qualifier instanceof JSLiteralExpression) {
            forbidNewProperties = true;
          }
          else if (qualifier instanceof JSReferenceExpression) {
            // Assignments through a qualifier named prototype, such as `String.prototype.trim2 =
            // f`, are skipped entirely.
            if ("prototype".equals(((JSReferenceExpression)qualifier).getReferencedName())) return;

            // Otherwise the qualifier's inferred type decides: after `var s = "x"`, the assignment
            // `s.len = 1` is reported only if s resolves to one of the three primitive types; a
            // null or other type is not reported.
            final JSType type = JSResolveUtil.getExpressionJSType(qualifier, qualifier.getContainingFile());
            if (type instanceof JSPrimitiveTypeImpl.JSNumberType ||
                type instanceof JSPrimitiveTypeImpl.JSStringType ||
                type instanceof JSPrimitiveTypeImpl.JSBooleanType) {
              forbidNewProperties = true;
            }
          }
          if (forbidNewProperties) {
            // Reported on the target reference with an empty fix array, so no automatic change is
            // offered for this case.
            holder.registerProblem(lExpr, JSBundle.message("js.assigning.to.primitive.type.property"), new LocalQuickFix[0]);
          }
        }
      }
    };
  }

  /**
   * Removes the `new` keyword so the construction becomes a plain call; myPrimitiveName is used
   * only in the displayed name.
   */
  static class ReplaceWithPrimitiveCounterpartQuickFix implements LocalQuickFix {
    private String myPrimitiveName;

    public ReplaceWithPrimitiveCounterpartQuickFix(String primitiveName) {
      myPrimitiveName = primitiveName;
    }

    @NotNull
    public String getName() {
      String message = JSBundle.message("js.replace.with.type.cast.to.primitive", myPrimitiveName);
      return message;
    }

    @NotNull
    public String getFamilyName() {
      // Passing an empty argument gives every instance the same family text, whatever wrapper it
      // was created for.
      String message = JSBundle.message("js.replace.with.type.cast.to.primitive", "");
      return message;
    }

    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      JSNewExpression newExpression = (JSNewExpression)descriptor.getPsiElement();
      PsiFile file = newExpression.getContainingFile();
      // Stops without editing if the file cannot be made writable.
      if (!CodeInsightUtilBase.prepareFileForWrite(file)) return;

      final Document document = PsiDocumentManager.getInstance(project).getDocument(file);
      if (document != null) {
        // Deletes the text from the start of the new expression to the start of its callee, e.g.
        // `new String(x)` becomes `String(x)`; the visitor reports only when the callee exists, so
        // getMethodExpression is non-null here.
        document.deleteString(newExpression.getTextOffset(), newExpression.getMethodExpression().getTextOffset());
        // Committing makes the PSI reflect the edited text before anything else reads the tree.
        PsiDocumentManager.getInstance(project).commitDocument(document);
      }
    }
  }

  /**
   * Replaces the whole new expression with the literal chosen at report time, e.g. `new Object()`
   * becomes `{}`.
   */
  static class ReplaceWithSimpleInstantiation implements LocalQuickFix {
    private String myInitializer;

    public ReplaceWithSimpleInstantiation(String initializer) {
      myInitializer = initializer;
    }

    @NotNull
    public String getName() {
      String message = JSBundle.message("js.replace.with", myInitializer);
      return message;
    }

    @NotNull
    public String getFamilyName() {
      String message = JSBundle.message("js.replace.with", "");
      return message;
    }

    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      JSNewExpression newExpression = (JSNewExpression)descriptor.getPsiElement();
      final PsiFile file = newExpression.getContainingFile();
      if (!CodeInsightUtilBase.prepareFileForWrite(file)) return;

      final Document document = PsiDocumentManager.getInstance(project).getDocument(file);
      if (document != null) {
        final TextRange range = newExpression.getTextRange();
        // The replaced range covers the entire expression, including any parentheses belonging to
        // it, because it is taken from the node's full text range.
        document.replaceString(range.getStartOffset(), range.getEndOffset(), myInitializer);
        PsiDocumentManager.getInstance(project).commitDocument(document);
      }
    }
  }


}
