/*
 * Singleton file type for SCSS. It ties the SCSS language to the name "SCSS", a description from
 * the plugin's message bundle, the default extension and the Sass icon. SCSSFileImpl.getFileType
 * returns this instance.
 */
package org.jetbrains.plugins.scss;

import com.intellij.openapi.fileTypes.LanguageFileType;

import icons.SassIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSBundle;

/** The file type of ".scss" files. */
public class SCSSFileType extends LanguageFileType {
  /**
   * The only instance, since the constructor is private.
   */
  public static final SCSSFileType SCSS = new SCSSFileType();
  @NonNls public static final String DEFAULT_EXTENSION = "scss";

  private SCSSFileType() {
    super(SCSSLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "SCSS";
  }

  @NotNull
  public String getDescription() {
    return SASSBundle.message("filetype.description.scss");
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  /**
   * SCSS files show the same icon as Sass.
   */
  public Icon getIcon() {
    return SassIcons.Sass;
  }
}
