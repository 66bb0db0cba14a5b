/*
 * A factory for the labelled arguments field used by generator panels: it builds the completion
 * field, wraps it in a LabeledComponent with the given label and also returns the bare field
 * through the Ref, so callers can keep it without taking it back out of the wrapper.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.TextFieldWithAutoCompletion;

/** Shared pieces of the generator panels. */
public class AbstractGenerateForActiveRecordPanel {
  /** A labeled text field for the generator's arguments; the field itself is handed back through fieldRef. */
  public static LabeledComponent<TextFieldWithAutoCompletion<String>> createGeneratorArgsComponent(final Project project,
                                                                                                   final String labelText,
                                                                                                   final Ref<TextFieldWithAutoCompletion> fieldRef) {
    final TextFieldWithAutoCompletion<String> field = new TextFieldWithAutoCompletion<String>();
    final LabeledComponent<TextFieldWithAutoCompletion<String>> component = new LabeledComponent<TextFieldWithAutoCompletion<String>>();
    component.setText(labelText);
    component.setComponent(field);
    // fieldRef must not be null; callers read it with get() after this method returns.
    fieldRef.set(field);
    return component;
  }
}
