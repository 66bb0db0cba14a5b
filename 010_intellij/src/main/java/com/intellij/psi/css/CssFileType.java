/*
 * The singleton file type bound to CSSLanguage, named "CSS" with the default extension "css".
 */
package com.intellij.psi.css;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** The file type of ".css" files. */
public class CssFileType extends LanguageFileType {
  public static final CssFileType INSTANCE = new CssFileType();
  @NonNls public static final String DEFAULT_EXTENSION = "css";

  private CssFileType() {
    super(CSSLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "CSS";
  }

  @NotNull
  public String getDescription() {
    // The description text is read from CssBundle under the key filetype.description.css.
    return CssBundle.message("filetype.description.css");
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    // No icon is supplied, so this method returns null.
    return null;
  }
}
