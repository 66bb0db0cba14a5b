package com.intellij.refactoring.extractMethod;

import com.intellij.codeInsight.codeFragment.CodeFragment;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.refactoring.extractMethod.AbstractExtractMethodDialog: only what this project calls,
 * see stubs/README.md. Without a screen it keeps the default name and passes every input variable as a parameter.
 */
public class AbstractExtractMethodDialog extends DialogWrapper {
  private final String myMethodName;
  private final AbstractVariableData[] myVariableData;
  /**
   * Stored but never called in this stub. IntelliJ's dialog checks the typed name with the
   * validator and shows the decorator's signature preview.
   */
  private final ExtractMethodValidator myValidator;
  private final ExtractMethodDecorator myDecorator;

  public AbstractExtractMethodDialog(Project project, String defaultName, CodeFragment fragment,
                                     ExtractMethodValidator validator, ExtractMethodDecorator decorator) {
    super(project, true);
    myMethodName = defaultName;
    myValidator = validator;
    myDecorator = decorator;
    final List<String> inputs = new ArrayList<String>();
    if (fragment != null) inputs.addAll(fragment.getInputVariables());
    myVariableData = createVariableData(inputs);
  }

  /** One parameter per input variable, named as the variable and passed. */
  public static AbstractVariableData[] createVariableData(List<String> inputVariables) {
    final AbstractVariableData[] data = new AbstractVariableData[inputVariables.size()];
    for (int i = 0; i < data.length; i++) {
      data[i] = new AbstractVariableData();
      data[i].name = inputVariables.get(i);
      data[i].originalName = inputVariables.get(i);
      data[i].passAsParameter = true;
    }
    return data;
  }

  public String getMethodName() { return myMethodName; }

  public AbstractVariableData[] getVariableData() { return myVariableData; }

}
