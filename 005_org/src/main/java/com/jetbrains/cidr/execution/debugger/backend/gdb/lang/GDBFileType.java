/*
 * Describes GDB console command text to the platform as a file type, with one shared instance
 * bound to GDBLanguage, named "GDB" and using the "gdb" extension.
 */
package com.jetbrains.cidr.execution.debugger.backend.gdb.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** Type of the console text holding a GDB command. */
public class GDBFileType extends LanguageFileType {
  /**
   * The only instance, because the constructor is private; refer to it wherever the GDB file type
   * is needed.
   */
  public static final GDBFileType INSTANCE = new GDBFileType();

  private GDBFileType() {
    super(GDBLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "GDB";
  }

  @Override
  public String getDescription() {
    return "GDB command";
  }

  @Override
  public String getDefaultExtension() {
    return "gdb";
  }
}
