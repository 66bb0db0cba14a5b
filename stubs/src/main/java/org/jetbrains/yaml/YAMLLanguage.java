package org.jetbrains.yaml;

/** Stand-in for org.jetbrains.yaml.YAMLLanguage (the host's YAML plug-in): only what this project calls, see stubs/README.md. */
public class YAMLLanguage extends com.intellij.lang.Language {
  public static final YAMLLanguage INSTANCE = new YAMLLanguage();

  private YAMLLanguage() {
    super("yaml");
  }
}
