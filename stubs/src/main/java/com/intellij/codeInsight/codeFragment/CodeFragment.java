package com.intellij.codeInsight.codeFragment;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for com.intellij.codeInsight.codeFragment.CodeFragment: only what this project calls, see stubs/README.md. */
public class CodeFragment {
  private final Collection<String> myInputVariables;
  private final Collection<String> myOutputVariables;
  private final boolean myReturnInstructionInside;

  public CodeFragment(Collection<String> input, Collection<String> output, boolean returnInside) {
    myInputVariables = new ArrayList<String>(input);
    myOutputVariables = new ArrayList<String>(output);
    myReturnInstructionInside = returnInside;
  }

  /** Variables read in the fragment that are defined before it. */
  public Collection<String> getInputVariables() { return myInputVariables; }

  /** Variables written in the fragment that are read after it. */
  public Collection<String> getOutputVariables() { return myOutputVariables; }

  public boolean isReturnInstructionInside() { return myReturnInstructionInside; }
}
