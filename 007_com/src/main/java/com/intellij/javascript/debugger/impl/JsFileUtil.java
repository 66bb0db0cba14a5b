/*
 * Static text checks used when placing JavaScript breakpoints: which file extensions may hold
 * script, whether a document line looks like code, and how to cut the query and fragment off a
 * URL.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Checks on files and lines where JavaScript breakpoints may stand.
 */
public class JsFileUtil {
  /**
   * Compared ignoring case, so a file with extension JS or HTML counts.
   */
  private static final String[] SCRIPT_EXTENSIONS = {"js", "html", "htm", "xhtml", "jsp", "php", "erb", "rhtml", "haml", "slim", "coffee"};

  private JsFileUtil() {
  }

  /** Whether the file is a script or a page that can hold script code. */
  public static boolean canContainsJavaScript(VirtualFile file) {
    String extension = file.getExtension();
    // A file without an extension is never treated as holding script.
    if (extension == null) {
      return false;
    }
    for (String scriptExtension : SCRIPT_EXTENSIONS) {
      if (scriptExtension.equalsIgnoreCase(extension)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether the line holds code a breakpoint can stop at. With onlyEventHandlers, only code in an
   * inline event handler attribute (onclick="...") counts, where breakpoints are not supported.
   */
  public static boolean containsDebuggableElement(int line, Project project, Document document, boolean onlyEventHandlers,
                                                  boolean canContainJavaScript) {
    // A null document or an out-of-range line gives false rather than an exception.
    if (document == null || line < 0 || line >= document.getLineCount()) {
      return false;
    }
    String text = document.getText().substring(document.getLineStartOffset(line), document.getLineEndOffset(line)).trim();
    if (onlyEventHandlers) {
      // Ignores case and lets . match line breaks. It needs a tag starting with a letter and an
      // attribute starting with on, as in <a href=x onclick="go()">.
      return text.matches("(?is).*<[a-z][^>]*\\son[a-z]+\\s*=.*");
    }
    if (!canContainJavaScript) {
      // In a file not expected to hold script, any non-blank line counts.
      return !text.isEmpty();
    }
    // A line that starts a comment, or continues one with a leading *, is excluded; code followed
    // by // on the same line still counts.
    return !text.isEmpty() && !text.startsWith("//") && !text.startsWith("/*") && !text.startsWith("*");
  }

  /** The URL without its query and fragment. */
  public static String trimUrlParameters(String url) {
    int end = url.length();
    int query = url.indexOf('?');
    if (query >= 0) {
      end = query;
    }
    // Whichever of ? and # comes first ends the URL. Example: a.js?v=2#top gives a.js, and so does
    // a.js#top?x, where # at index 4 comes before ? at index 8.
    int fragment = url.indexOf('#');
    if (fragment >= 0 && fragment < end) {
      end = fragment;
    }
    return url.substring(0, end);
  }
}
