/*
 * Defines the one file type of indented Sass files, bound to the Sass language, with a fixed name,
 * a description from the message bundle, the sass extension and the Sass icon.
 */
package org.jetbrains.plugins.sass;

import com.intellij.openapi.fileTypes.LanguageFileType;

import icons.SassIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** The file type of ".sass" files. */
public class SASSFileType extends LanguageFileType {
  /**
   * The only instance, since the constructor is private.
   */
  public static final SASSFileType SASS = new SASSFileType();
  @NonNls public static final String DEFAULT_EXTENSION = "sass";

  private SASSFileType() {
    super(SASSLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "SASS";
  }

  @NotNull
  public String getDescription() {
    return SASSBundle.message("filetype.description.sass");
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return SassIcons.Sass;
  }
}
