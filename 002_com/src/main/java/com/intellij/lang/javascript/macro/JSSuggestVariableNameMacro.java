/*
 * Template macro that suggests a name for the variable being declared. getNames looks at the
 * element at the template location. When that element is an identifier whose grandparent is a
 * JSVariable with a declared type, the name is derived from the type; otherwise it is "obj". In
 * either case makeNameUnique appends a number until no visible named element shares the name.
 * calculateResult inserts the first name, and calculateLookupItems builds lookup items only when
 * there are at least two names.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.lang.javascript.ActionScriptCodeContextType;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class JSSuggestVariableNameMacro extends Macro {

  public String getName() {
    return "jsSuggestVariableName";
  }

  public String getPresentableName() {
    return JSBundle.message("macro.js.suggest.variable.name");
  }

  @NotNull
  public String getDefaultValue() {
    return "o";
  }

  public Result calculateResult(@NotNull final Expression[] params, final ExpressionContext context) {
    final String[] names = getNames(context);
    // A null or empty array yields no result.
    if (names == null || names.length == 0) return null;
    return new TextResult(names[0]);
  }

  public LookupElement[] calculateLookupItems(@NotNull final Expression[] params, final ExpressionContext context) {
    final String[] names = getNames(context);
    // With fewer than two names, no lookup items are offered and only the calculated result is
    // used.
    if (names == null || names.length < 2) return null;
    LookupElement[] items = new LookupElement[names.length];
    for (int i = 0; i < names.length; i++) {
      String name = names[i];
      items[i] = LookupElementBuilder.create(name);
    }
    return items;
  }

  private static String[] getNames(ExpressionContext context) {
    final PsiElement element = JSMacroUtil.getElementFromContext(context);
    // Both the element and its AST node must be present, and the element must be an identifier
    // token before its grandparent is checked.
    if (element != null && element.getNode() != null && element.getNode().getElementType() == JSTokenTypes.IDENTIFIER) {
      PsiElement var = element.getParent().getParent();
      if (var instanceof JSVariable) {
        String type = ((JSVariable) var).getTypeString();
        if (!StringUtil.isEmpty(type)) {
          // Example: "IMyInterface" has 'I', then uppercase 'M', then lowercase 'y', so it becomes
          // "MyInterface" and then "myInterface". "IOStream" is left whole because its third
          // character is uppercase.
          if (type.length() > 2 && type.charAt(0) == 'I' && Character.isUpperCase(type.charAt(1)) && !Character.isUpperCase(type.charAt(2))) {
            type = type.substring(1); // strip 'I' like in IMyInterface
          }
          String name = StringUtil.decapitalize(type);
          // When decapitalizing changes nothing, as with an already lowercase type such as "int",
          // the fallback "i" is used.
          if (name.equals(type)) name = "i"; // avoid to propose 'string' and other conflicts
          // This branch checks visible elements through the overload with false, while the
          // fallback below uses the default overload.
          name = makeNameUnique(name, JSMacroUtil.getNamedElementsVisibleAt(context, false));
          return new String[] { name };
        }
      }
    }
    return new String[]{
      makeNameUnique("obj", JSMacroUtil.getNamedElementsVisibleAt(context))
    };
  }

  /**
   * If no element has exactly this name, it is returned unchanged. Otherwise name1, name2 and so
   * on are tried in turn, and the first one that is free is returned. Example: with obj and obj1
   * visible, the result is "obj2". Elements with a null name never conflict, because equals(null)
   * is false. The search ends because only a finite number of names are visible.
   */
  private static String makeNameUnique(String name, final JSNamedElement[] namedElements) {
    String uniqueName = name;
    boolean needToChangeName = false;
    for (JSNamedElement namedElement : namedElements) {
      if (name.equals(namedElement.getName())) {
        needToChangeName = true;
        break;
      }
    }
    if (needToChangeName) {
      for(int i = 1;; i++) {
        uniqueName = name + i;
        boolean conflictFound = false;
        for (JSNamedElement namedElement : namedElements) {
          if (uniqueName.equals(namedElement.getName())) {
            conflictFound = true;
            break;
          }
        }
        if (!conflictFound) {
          break;
        }
      }
    }
    return uniqueName;
  }

  public boolean isAcceptableInContext(final TemplateContextType context) {
    return context instanceof JavaScriptCodeContextType || context instanceof ActionScriptCodeContextType;
  }
}
