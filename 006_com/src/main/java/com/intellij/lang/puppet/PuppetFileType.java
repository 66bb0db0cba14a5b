/*
 * Declares the single Puppet file type, bound to PuppetLanguage, with its name, description, pp
 * extension and icon. The constructor is private, so INSTANCE is the only instance.
 */
package com.intellij.lang.puppet;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import icons.PuppetIcons;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * File type of Puppet manifests (*.pp); one shared instance, registered by PuppetFileTypeFactory.
 */
public class PuppetFileType extends LanguageFileType {
  /**
   * Created when the class initializes, so PuppetLanguage.INSTANCE has to be available by then.
   */
  public static final PuppetFileType INSTANCE = new PuppetFileType();
  @NonNls
  public static final String DEFAULT_EXTENSION = "pp";

  private PuppetFileType() {
    super(PuppetLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "Puppet";
  }

  @NotNull
  public String getDescription() {
    return "Puppet manifest";
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return PuppetIcons.PuppetLogo;
  }
}
