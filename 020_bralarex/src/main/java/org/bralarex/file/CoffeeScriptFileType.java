/*
 * Registers the CoffeeScript file type with the IDE as one shared object bound to
 * CoffeeScriptLanguage; its name, description and default extension are fixed strings, and it
 * supplies no icon.
 */
package org.bralarex.file;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.bralarex.CoffeeScriptLanguage;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The file type of CoffeeScript sources (*.coffee and Cakefile, see CoffeeScriptFileTypesLoader). Only one instance
 * exists, COFFEE_SCRIPT_FILE_TYPE.
 */
public class CoffeeScriptFileType extends LanguageFileType {
  public static final CoffeeScriptFileType COFFEE_SCRIPT_FILE_TYPE = new CoffeeScriptFileType();

  @NonNls public static final String DEFAULT_EXTENSION = "coffee";

  /**
   * Private, so the static field holds the only instance; the superclass call binds the type to
   * the language's single instance.
   */
  private CoffeeScriptFileType() {
    super(CoffeeScriptLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "CoffeeScript";
  }

  @NotNull
  public String getDescription() {
    return "CoffeeScript files";
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return null;
  }
}
