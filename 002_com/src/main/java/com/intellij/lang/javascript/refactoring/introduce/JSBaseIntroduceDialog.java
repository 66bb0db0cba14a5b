/*
 * Holds one run's settings for an introduce refactoring: the occurrences, the main one, the new
 * variable's name and optional type, and whether every occurrence is replaced. Once the dialog is
 * confirmed, the handler casts it directly to its settings type, so these getters are what
 * runRefactoring reads.
 */
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.openapi.project.Project;

/** The dialog of an introduce refactoring: the expression, its occurrences and the name the user types. */
public class JSBaseIntroduceDialog implements BaseIntroduceSettings {
  protected final Project myProject;
  protected final JSExpression[] myOccurrences;
  protected final JSExpression myMainOccurrence;
  private String myVariableName;
  private String myVariableType;
  /**
   * Starts true, but isReplaceAllOccurrences also needs a second occurrence before it reports
   * true.
   */
  private boolean myReplaceAllOccurrences = true;

  protected JSBaseIntroduceDialog(Project project, JSExpression[] occurrences, JSExpression mainOccurrence, String suggestedName) {
    myProject = project;
    myOccurrences = occurrences;
    myMainOccurrence = mainOccurrence;
    myVariableName = suggestedName;
  }

  /** Shows the dialog; the stand-in host has no UI, so the suggested settings are taken as they are. */
  public boolean showAndGet() {
    // Confirms whenever a name is set. A null suggested name, or one cleared through
    // setVariableName(null), makes the handler's invoke stop without changing anything.
    return myVariableName != null;
  }

  @Override
  public boolean isReplaceAllOccurrences() {
    // With one occurrence or none this is false even though the flag is set, so the handler
    // replaces only the main expression.
    return myReplaceAllOccurrences && myOccurrences.length > 1;
  }

  public void setReplaceAllOccurrences(boolean replaceAllOccurrences) {
    myReplaceAllOccurrences = replaceAllOccurrences;
  }

  @Override
  public String getVariableName() {
    return myVariableName;
  }

  public void setVariableName(String variableName) {
    myVariableName = variableName;
  }

  @Override
  public String getVariableType() {
    return myVariableType;
  }

  public void setVariableType(String variableType) {
    myVariableType = variableType;
  }
}
