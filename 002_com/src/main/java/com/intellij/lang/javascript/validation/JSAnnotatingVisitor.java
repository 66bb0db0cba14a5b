/*
 * Turns a problem into an annotation on an AnnotationHolder, with the severity chosen from the
 * highlight type, and attaches the quick fixes that can also act as intentions. The second
 * overload drops its display level and delegates to the first, so both behave the same.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.psi.PsiElement;

/** Reports JavaScript problems as annotations. */
public class JSAnnotatingVisitor {
  /**
   * Annotates the element: errors for the error highlight types, information for INFORMATION, warnings otherwise.
   * The fixes that are intention actions too are offered on the annotation.
   */
  public static Annotation registerProblem(PsiElement element, String message, ProblemHighlightType type, AnnotationHolder holder,
                                           String inspectionId, LocalQuickFix... fixes) {
    // A null element yields null, and no annotation is created.
    if (element == null) return null;
    Annotation annotation;
    // Only these two types become errors; any type not matched below becomes a warning.
    if (type == ProblemHighlightType.ERROR || type == ProblemHighlightType.GENERIC_ERROR) {
      annotation = holder.createErrorAnnotation(element, message);
    }
    else if (type == ProblemHighlightType.INFORMATION) {
      annotation = holder.createInfoAnnotation(element, message);
    }
    else {
      annotation = holder.createWarningAnnotation(element, message);
    }
    // Fixes that are not IntentionAction instances are dropped without notice, and inspectionId is
    // never read here.
    if (fixes != null) {
      for (LocalQuickFix fix : fixes) {
        if (fix instanceof IntentionAction) annotation.registerFix((IntentionAction)fix);
      }
    }
    return annotation;
  }

  /** As above; the display level given with the highlight type is not used by the host. */
  public static Annotation registerProblem(PsiElement element, String message, ProblemHighlightType type,
                                           com.intellij.codeHighlighting.HighlightDisplayLevel level, AnnotationHolder holder,
                                           String inspectionId, LocalQuickFix... fixes) {
    return registerProblem(element, message, type, holder, inspectionId, fixes);
  }
}
