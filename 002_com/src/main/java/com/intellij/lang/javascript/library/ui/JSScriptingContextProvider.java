/*
 * Turns a library URL or path into a framework name and version. It cuts off any query string,
 * keeps the last path segment and matches that whole name against one pattern.
 */
package com.intellij.lang.javascript.library.ui;

import com.intellij.webcore.ScriptingFrameworkDescriptor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Feeds the JavaScript libraries settings page; tells the framework a library file is from its name. */
public class JSScriptingContextProvider {
  /** A versioned script file name: name, a '-', '_' or '.', an optional 'v', the version, then optionally ".min" and ".js". */
  private static final Pattern VERSIONED_FILE_NAME =
    Pattern.compile("([A-Za-z][A-Za-z0-9]*(?:[.-][A-Za-z][A-Za-z0-9]*)*)[-_.]v?(\\d+(?:\\.\\d+)*)(?:[.-]min)?\\.js");

  /**
   * The framework and version that a library's URL or path names in its file name, e.g. ".../jquery-1.8.2.min.js"
   * is jquery 1.8.2; null when the file name carries no version.
   */
  public static ScriptingFrameworkDescriptor detectFramework(String url) {
    if (url == null) return null;
    String fileName = url;
    // The query goes first so that a URL such as "lib/jquery-1.8.2.js?x=1" still ends in ".js" for
    // the full match.
    int query = fileName.indexOf('?');
    if (query >= 0) fileName = fileName.substring(0, query);
    // lastIndexOf gives -1 when there is no '/', so the +1 keeps the whole string.
    fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
    Matcher matcher = VERSIONED_FILE_NAME.matcher(fileName);
    // matches() needs the entire name to fit, so "jquery.js" has no version and gives null.
    if (!matcher.matches()) return null;
    // For "jquery-1.8.2.min.js", group 1 is "jquery" and group 2 is "1.8.2"; the optional ".min"
    // part is dropped.
    return new ScriptingFrameworkDescriptor(matcher.group(1), matcher.group(2));
  }
}
