/*
 * A single file type instance bound to the ERb language, with the name "RHTML" and the default
 * extension "erb", which it takes from the static getERBExtension helper.
 */
package org.jetbrains.plugins.ruby.erb;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** The file type of ERb templates (*.erb, *.rhtml). */
public class ERbFileType extends LanguageFileType {
  public static final ERbFileType ERB = new ERbFileType();

  private ERbFileType() {
    super(ERbLanguage.RHTML);
  }

  /** The extension of ERb templates: "erb". */
  public static String getERBExtension() { return "erb"; }

  @Override
  public String getName() {
    return "RHTML";
  }

  @Override
  public String getDescription() {
    return "ERb template";
  }

  @Override
  public String getDefaultExtension() {
    return getERBExtension();
  }
}
