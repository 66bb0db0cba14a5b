/*
 * Holds a static helper for list popups whose items open a nested options step, so that a final
 * pick can skip showing that step.
 */
package com.intellij.persistence.intentions;

import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class RunQueryInConsoleIntentionAction {
  /**
   * The step to go on with when an item that has an options step is chosen: the options step itself, or, when the choice
   * is final (the item was picked rather than opened), the outcome of choosing that step's default option.
   */
  @SuppressWarnings("unchecked")
  public static PopupStep handleOptionsStep(PopupStep<?> step, boolean finalChoice) {
    // Only a list step has values to choose from; any other step is returned for the popup to
    // show.
    if (!finalChoice || !(step instanceof ListPopupStep)) return step;
    ListPopupStep<Object> options = (ListPopupStep<Object>)step;
    List<Object> values = options.getValues();
    if (values == null || values.isEmpty()) return step;
    int index = options.getDefaultOptionIndex();
    // A default index outside the list falls back to the first value: with three values and an
    // index of -1 or 5, value 0 is chosen.
    Object value = values.get(index >= 0 && index < values.size() ? index : 0);
    return options.onChosen(value, true);
  }
}
