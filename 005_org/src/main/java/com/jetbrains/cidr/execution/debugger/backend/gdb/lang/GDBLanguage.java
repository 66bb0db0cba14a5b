/*
 * Declares the language with id "GDB" as one shared instance, which the private constructor keeps
 * unique.
 */
package com.jetbrains.cidr.execution.debugger.backend.gdb.lang;

import com.intellij.lang.Language;

/** Commands typed into the GDB console. */
public class GDBLanguage extends Language {
  public static final GDBLanguage INSTANCE = new GDBLanguage();

  private GDBLanguage() {
    super("GDB");
  }
}
