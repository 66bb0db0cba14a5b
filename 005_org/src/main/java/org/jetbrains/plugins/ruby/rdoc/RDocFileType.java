/*
 * The single RDoc file type, created once in RDOC, with the name and description "RDoc" and the
 * default extension "rdoc".
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/** The file type of .rdoc files: RDoc markup, lexed by the RDoc lexer. */
public class RDocFileType extends LanguageFileType {
  public static final RDocFileType RDOC = new RDocFileType();

  private RDocFileType() {
    super(RDocLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "RDoc";
  }

  @NotNull
  public String getDescription() {
    return "RDoc";
  }

  @NotNull
  public String getDefaultExtension() {
    return "rdoc";
  }

  public Icon getIcon() {
    // No icon of its own is supplied.
    return null;
  }
}
