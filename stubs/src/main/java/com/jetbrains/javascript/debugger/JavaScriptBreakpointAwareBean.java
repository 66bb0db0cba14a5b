package com.jetbrains.javascript.debugger;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

/** Stand-in for com.jetbrains.javascript.debugger.JavaScriptBreakpointAwareBean: only what this project calls, see stubs/README.md. */
public class JavaScriptBreakpointAwareBean {
  public static final ExtensionPointName<JavaScriptBreakpointAwareBean> EP_NAME = ExtensionPointName.create("com.jetbrains.javaScriptBreakpointAwareFileType");
  /** Name of a file type in which JavaScript breakpoints may be set. */
  public String fileTypeName;

  public static boolean isBreakpointAware(FileType fileType) {
    for (JavaScriptBreakpointAwareBean bean : EP_NAME.getExtensions()) {
      if (fileType.getName().equals(bean.fileTypeName)) {
        return true;
      }
    }
    return false;
  }
}
