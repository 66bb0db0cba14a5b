/*
 * Describes what a run of the extract function refactoring needs to know, implemented both by the
 * dialog and by a fixed default. The two nested classes carry the parameter choices:
 * ParametersInfo lists the variables the extracted code uses and maps each to its ParameterInfo.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** What the user chose for an extracted function: its name, scope, form, visibility and parameters. */
public interface JSExtractFunctionSettings {
  String getMethodName();

  JSExtractFunctionHandler.IntroductionScope getIntroductionScope();

  boolean makeFunctionExpression();

  boolean makeStatic();

  JSAttributeList.AccessType getAccessType();

  /** The parameters chosen, or null to pass every used variable under its own name. */
  ParametersInfo getParametersInfo();

  /** The options of one parameter of the extracted function. */
  class ParameterInfo {
    public String name;
    public String type;
    /**
     * A new parameter is kept until it is set unused.
     */
    public boolean used = true;
    public int index;

    public ParameterInfo(String name, int index) {
      this.name = name;
      this.index = index;
    }
  }

  /** The variables the extracted code uses, and the options of each that the user edited. */
  class ParametersInfo {
    /**
     * Insertion-ordered and free of duplicates, so variables come out in the order they were
     * added.
     */
    public final Set<JSVariable> variables = new LinkedHashSet<JSVariable>();
    /**
     * Keyed by variable; a variable without an entry has no edited options.
     */
    public final Map<JSVariable, ParameterInfo> variableOptions = new HashMap<JSVariable, ParameterInfo>();
  }
}
