package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.execution.configurations.ParametersList: plain parameters followed by named groups of them. */
public class ParametersList {
  private final List<String> myParameters = new ArrayList<String>();
  private final List<ParamsGroup> myGroups = new ArrayList<ParamsGroup>();

  /** Every parameter: the plain ones, then each group's in order. */
  public List<String> getList() {
    List<String> result = new ArrayList<String>(myParameters);
    for (ParamsGroup group : myGroups) result.addAll(group.getParameters());
    return result;
  }

  public String[] getArray() { return getList().toArray(new String[0]); }

  public List<String> getParameters() { return Collections.unmodifiableList(myParameters); }

  public String getParametersString() { return String.join(" ", getList()); }

  public void add(String parameter) { myParameters.add(parameter); }
  /** Adds the parameters of a command line string, split at whitespace outside double quotes (the quotes are dropped). */
  public void addParametersString(String parameters) {
    if (parameters == null) return;
    StringBuilder current = new StringBuilder();
    boolean quoted = false, any = false;
    for (char c : parameters.toCharArray()) {
      if (c == '"') { quoted = !quoted; any = true; }
      else if (Character.isWhitespace(c) && !quoted) {
        if (any) myParameters.add(current.toString());
        current.setLength(0);
        any = false;
      }
      else { current.append(c); any = true; }
    }
    if (any) myParameters.add(current.toString());
  }

  public void addAll(String... parameters) { myParameters.addAll(Arrays.asList(parameters)); }

  public void addAll(List<String> parameters) { myParameters.addAll(parameters); }

  public void prepend(String parameter) { myParameters.add(0, parameter); }

  public void prependAll(String... parameters) { myParameters.addAll(0, Arrays.asList(parameters)); }

  public int getParamsGroupsCount() { return myGroups.size(); }

  public ParamsGroup getParamsGroupAt(int index) { return myGroups.get(index); }

  public List<ParamsGroup> getParamsGroups() { return Collections.unmodifiableList(myGroups); }

  public ParamsGroup addParamsGroup(String groupId) { return addParamsGroup(new ParamsGroup(groupId)); }

  public ParamsGroup addParamsGroup(ParamsGroup group) {
    myGroups.add(group);
    return group;
  }

  public ParamsGroup addParamsGroupAt(int index, String groupId) { return addParamsGroupAt(index, new ParamsGroup(groupId)); }

  public ParamsGroup addParamsGroupAt(int index, ParamsGroup group) {
    myGroups.add(index, group);
    return group;
  }

  public ParamsGroup removeParamsGroup(int index) { return myGroups.remove(index); }
  public String get(int index) { return myParameters.get(index); }
  public void set(int index, String parameter) { myParameters.set(index, parameter); }
}
