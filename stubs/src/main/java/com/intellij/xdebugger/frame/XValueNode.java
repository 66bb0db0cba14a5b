package com.intellij.xdebugger.frame;

import com.intellij.util.NotNullFunction;
import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.frame.XValueNode: only what this project calls, see stubs/README.md. */
public interface XValueNode {
  int MAX_VALUE_LENGTH = 1000;
  void setPresentation(Icon icon, String type, String value, boolean hasChildren);
  void setPresentation(Icon icon, String type, String separator, String value, boolean hasChildren);
  void setPresentation(Icon icon, String type, String value, NotNullFunction<String, String> valuePresenter, boolean hasChildren);
  void setFullValueEvaluator(XFullValueEvaluator fullValueEvaluator);
  boolean isObsolete();
}
