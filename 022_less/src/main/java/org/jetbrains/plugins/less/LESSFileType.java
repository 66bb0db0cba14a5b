/*
 * LESS file type, a single shared instance tied to LESSLanguage; its description comes from
 * LESSBundle and its icon from LessIcons.
 */
package org.jetbrains.plugins.less;

import com.intellij.openapi.fileTypes.LanguageFileType;

import icons.LessIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * File type of ".less" files.
 */
public class LESSFileType extends LanguageFileType {
  @NonNls public static final String DEFAULT_EXTENSION = "less";

  /**
   * The private constructor makes this the only instance.
   */
  public static final LESSFileType LESS = new LESSFileType();

  private LESSFileType() {
    super(LESSLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "LESS";
  }

  @NotNull
  public String getDescription() {
    // The key "file" must exist in the bundle, or getString throws.
    return LESSBundle.message("file");
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return LessIcons.Less;
  }
}
