/*
 * Base for completion placeholders that insert a live template rather than fixed text. lookupItem
 * makes an item that shows getPresentation() and carries an insert handler. When that handler
 * runs, handleUserSelection builds a template in order: leading hook segments, one editable
 * variable named after the presentation with getDefaultValue() as its value, the suffix, then
 * trailing hook segments. The template is stored as the item's object for the handler to start.
 * Subclasses supply the default, the suffix and, where needed, the two hooks.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.lookup.DeferredUserLookupValue;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MyUserLookupBase implements DeferredUserLookupValue {
  public LookupItem lookupItem() {
    // The lookup string is empty; the list shows only the presentable text.
    final LookupItem lookup_item = LookupItem.fromString("");
    lookup_item.setPresentableText(getPresentation());
    lookup_item.setInsertHandler(new MyUserLookupBaseInsertHandlerAdapter(this));
    return lookup_item;
  }

  public boolean handleUserSelection(final LookupItem lookupItem, final Project project) {
    final TemplateManager mgr = TemplateManager.getInstance(project);

    final Template templ = mgr.createTemplate("", "");

    // The template becomes the item's object; the insert handler checks for a Template object and
    // starts it.
    lookupItem.setObject(templ);
    lookupItem.setLookupString("");

    addAdditionalVariablesBefore(templ);
    final TextResult def = new TextResult(getDefaultValue());
    // The expression always yields the default value, with no quick result and no choice list.
    final Expression expression = new Expression() {
      @Nullable
      public Result calculateResult(ExpressionContext expressionContext) {
        return def;
      }

      @Nullable
      public Result calculateQuickResult(final ExpressionContext expressioncontext) {
        return null;
      }

      @Nullable
      public LookupElement[] calculateLookupItems(final ExpressionContext expressioncontext) {
        return LookupElement.EMPTY_ARRAY;
      }
    };

    // The same expression serves as both value and default; the final true makes the template
    // always stop at this variable.
    templ.addVariable(getPresentation(), expression, expression, true);

    final String suff = getSuffix();
    // A null or empty suffix adds no segment, as with IntegerUserLookup's null and
    // ShapeUserLookup's "".
    if (suff != null && suff.length() > 0) {
      templ.addTextSegment(suff);
    }
    addAdditionalVariablesAfter(templ);
    return true;
  }

  /**
   * Both hooks are empty here; subclasses add text or variables around the main variable.
   */
  void addAdditionalVariablesBefore(Template templ) {}

  void addAdditionalVariablesAfter(Template templ) {}

  abstract @NotNull String getDefaultValue();

  public abstract @Nullable String getSuffix();

  public String toString() {
    return getPresentation();
  }

  /**
   * Returns false for every element.
   */
  public boolean isValidValue(@NotNull final PsiElement element) {
    return false;
  }

}
