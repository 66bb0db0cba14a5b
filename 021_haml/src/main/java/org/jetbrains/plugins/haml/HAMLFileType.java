/*
 * Describes HAML templates to the platform: it has the name HAML and the default extension haml,
 * and it is bound to the single HAMLLanguage instance.
 */
package org.jetbrains.plugins.haml;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

/** The file type of HAML templates (*.haml). */
public class HAMLFileType extends LanguageFileType {
  public static final HAMLFileType HAML = new HAMLFileType();

  private HAMLFileType() {
    super(HAMLLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "HAML";
  }

  @Override
  public String getDescription() {
    return "HAML template";
  }

  @Override
  public String getDefaultExtension() {
    return "haml";
  }

  @Override
  public Icon getIcon() {
    // No icon of its own is supplied.
    return null;
  }
}
