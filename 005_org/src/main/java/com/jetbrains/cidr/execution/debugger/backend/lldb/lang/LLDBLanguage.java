/*
 * Defines the LLDB language, registered under the id "LLDB" with the GDB language as its base.
 */
package com.jetbrains.cidr.execution.debugger.backend.lldb.lang;

import com.intellij.lang.Language;
import com.jetbrains.cidr.execution.debugger.backend.gdb.lang.GDBLanguage;

public class LLDBLanguage extends Language {
  public static final LLDBLanguage INSTANCE = new LLDBLanguage();

  public LLDBLanguage() {
    super(GDBLanguage.INSTANCE, "LLDB");
  }
}
