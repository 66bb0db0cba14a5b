// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileTypes.SyntaxHighlighterFactory: only what this project calls, see stubs/README.md. */
public class SyntaxHighlighterFactory {
  public SyntaxHighlighter getSyntaxHighlighter(Project p0, VirtualFile p1) { return null; }
  public static SyntaxHighlighter getSyntaxHighlighter(Language p0, Project p1, VirtualFile p2) { return null; }
}
