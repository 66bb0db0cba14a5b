package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.Url: only what this project calls, see stubs/README.md. */
public final class Url {
  private final String myScheme;
  private final String myAuthority;
  private final String myPath;
  private final String myParametersPart;

  public Url(String scheme, String authority, String path, String parametersPart) {
    myScheme = scheme;
    myAuthority = authority;
    myPath = path == null ? "" : path;
    myParametersPart = parametersPart;
  }

  public String getScheme() { return myScheme; }
  public String getAuthority() { return myAuthority; }
  public String getPath() { return myPath; }
  public String getParametersPart() { return myParametersPart; }

  public boolean isInLocalFileSystem() { return "file".equals(myScheme); }

  public String toDecodedForm(boolean skipQueryAndFragment) {
    StringBuilder builder = new StringBuilder();
    if (myScheme != null) {
      builder.append(myScheme).append("://");
    }
    if (myAuthority != null) {
      builder.append(myAuthority);
    }
    builder.append(myPath);
    if (!skipQueryAndFragment && myParametersPart != null) {
      builder.append(myParametersPart);
    }
    return builder.toString();
  }

  public String toExternalForm() {
    return toDecodedForm(false);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Url && toExternalForm().equals(((Url)o).toExternalForm());
  }

  @Override
  public int hashCode() { return toExternalForm().hashCode(); }

  @Override
  public String toString() { return toExternalForm(); }
}
