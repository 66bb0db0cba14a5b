/*
 * Fills the caller's result set with name suggestions for a JavaScript variable and returns null,
 * so suggestions reach the caller only through that set. When the variable's name identifier is an
 * expression, candidates come from that expression, and a variable whose resolved parent is a
 * class has each candidate passed through the accessor-to-property transformation. Otherwise
 * candidates come from the declared type: from the type element when it is a reference expression,
 * or from the type string itself.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.introduce.BasicIntroducedEntityInfoProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.SuggestedNameInfo;
import com.intellij.refactoring.rename.NameSuggestionProvider;

import java.util.Collections;
import java.util.Set;

public class JSSuggestionProvider implements NameSuggestionProvider {
  @Override
  public SuggestedNameInfo getSuggestedNames(final PsiElement element, final PsiElement nameSuggestionContext, final Set<String> result) {
    if (element instanceof JSVariable) {
      final ASTNode nameIdentifier = ((JSVariable)element).findNameIdentifier();
      if (nameIdentifier != null) {
        final PsiElement nameElement = nameIdentifier.getPsi();
        if (nameElement instanceof JSExpression) {
          // Computed once before the loop because the parent does not change between candidates.
          boolean transformToFieldName = JSResolveUtil.findParent(element) instanceof JSClass;
          Project project = element.getProject();
          for (String s : BasicIntroducedEntityInfoProvider.getNameCandidates(
            (JSExpression)nameElement, nameSuggestionContext, Collections.emptyList(), null)) {

            // Each candidate is transformed before it is added, so class members get field-style
            // names while other variables keep the raw candidates.
            if (transformToFieldName) s = JSResolveUtil.transformAccessorNameToPropertyName(s, project);
            result.add(s);
          }
        }
        else {
          final String type = ((JSVariable)element).getTypeString();
          if (!StringUtil.isEmpty(type)) {
            final PsiElement typeElement = ((JSVariable)element).getTypeElement();
            if (typeElement instanceof JSReferenceExpression) {
              // Here the current result set is passed as the third argument, where the name branch
              // passes an empty list.
              result.addAll(
                BasicIntroducedEntityInfoProvider.getNameCandidates(
                  (JSExpression)typeElement, nameSuggestionContext, result, null));
            }
            else {
              // Reached when the type element is missing or is not a reference expression. The
              // evaluator is handed the result set itself, unlike the other branches, which add
              // the returned candidates themselves.
              new BasicIntroducedEntityInfoProvider.NameVariantsEvaluator(false, result, nameSuggestionContext,
                                                                          Collections.emptyList()).process(type);
            }
          }
        }
      }
    }
    // A null SuggestedNameInfo is returned on every path, including non-variables and a missing
    // name identifier.
    return null;
  }
}
