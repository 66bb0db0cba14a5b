package com.intellij.lang.documentation;

/** Stand-in for com.intellij.lang.documentation.DocumentationUtil: only what this project calls, see stubs/README.md. */
public class DocumentationUtil {
  public static void formatEntityName(String type, String name, StringBuilder buf) {
    buf.append("<b>").append(type).append(":</b> ").append(name).append("<br>");
  }
}
