/*
 * Describes LLDB console command text as a file type, with one shared instance bound to
 * LLDBLanguage, named "LLDB" and using the "lldb" extension.
 */
package com.jetbrains.cidr.execution.debugger.backend.lldb.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** Type of the console text holding an LLDB command. */
public class LLDBFileType extends LanguageFileType {
  /**
   * The only instance, because the constructor is private.
   */
  public static final LLDBFileType INSTANCE = new LLDBFileType();

  private LLDBFileType() {
    super(LLDBLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "LLDB";
  }

  @Override
  public String getDescription() {
    return "LLDB command";
  }

  @Override
  public String getDefaultExtension() {
    return "lldb";
  }
}
