package com.intellij.execution.configurations;

import java.util.List;

/** Stand-in for com.intellij.execution.configurations.ParamsGroup: a named run of command line parameters. */
public class ParamsGroup {
  private final String myId;
  private final ParametersList myParamList = new ParametersList();

  public ParamsGroup(String groupId) {
    myId = groupId;
  }

  public String getId() { return myId; }

  public void addParameter(String parameter) { myParamList.add(parameter); }

  public void addParametersString(String parameters) { myParamList.addParametersString(parameters); }

  public void addParameters(String... parameters) { myParamList.addAll(parameters); }

  public void addParameters(List<String> parameters) { myParamList.addAll(parameters); }

  public ParametersList getParametersList() { return myParamList; }

  public List<String> getParameters() { return myParamList.getList(); }
}
