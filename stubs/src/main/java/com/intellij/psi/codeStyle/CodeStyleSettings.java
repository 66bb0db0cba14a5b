package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CodeStyleSettings {
  private final CommonCodeStyleSettings.IndentOptions myIndentOptions = new CommonCodeStyleSettings.IndentOptions();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return myIndentOptions; }
  private final java.util.Map<Class<?>, Object> myCustomSettings = new java.util.HashMap<>();

  /** The settings of the class held here, made on first use (with this container when its constructor takes one). */
  @SuppressWarnings("unchecked")
  public <R> R getCustomSettings(Class p0) {
    return (R)myCustomSettings.computeIfAbsent(p0, c -> {
      try {
        try {
          return ((Class<?>)c).getConstructor(CodeStyleSettings.class).newInstance(this);
        }
        catch (NoSuchMethodException e) {
          return ((Class<?>)c).getConstructor().newInstance();
        }
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create " + c, e);
      }
    });
  }
  public boolean KEEP_LINE_BREAKS = true;
  /** Ruby: whether method call arguments are written in parentheses. */
  public boolean PARENTHESES_AROUND_METHOD_ARGUMENTS = true;
  public int KEEP_BLANK_LINES_IN_CODE = 2;
  private final java.util.Map<Object, CommonCodeStyleSettings> myCommonSettings = new java.util.HashMap<>();
  /** The common settings of the language, made on first use with the platform defaults. */
  @SuppressWarnings("unchecked")
  public <R> R getCommonSettings(Object language) {
    return (R)myCommonSettings.computeIfAbsent(language, l -> {
      CommonCodeStyleSettings settings = new CommonCodeStyleSettings();
      settings.setRootSettings(this);
      return settings;
    });
  }
  /**
   * The file type is ignored: every type shares one set of options, where IntelliJ keeps them per
   * language.
   */
  public CommonCodeStyleSettings.IndentOptions getIndentOptions(Object fileType) { return myIndentOptions; }
  /**
   * Always null here; IntelliJ gives the configured separator, falling back to the system one.
   */
  public String getLineSeparator() { return null; }
  /** The indent size for files of the given type: the platform default of 4 spaces. */
  public int getIndentSize(com.intellij.openapi.fileTypes.FileType fileType) { return 4; }
}
