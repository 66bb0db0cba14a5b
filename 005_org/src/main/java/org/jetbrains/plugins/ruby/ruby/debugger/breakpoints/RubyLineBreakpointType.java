/*
 * Decides where Ruby line breakpoints may be placed by reading the line's text from the file's
 * document; these breakpoints carry no properties.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.breakpoints;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

/** Line breakpoints in Ruby files: allowed on lines holding code, not on empty or comment-only lines. */
public class RubyLineBreakpointType extends XLineBreakpointType<XBreakpointProperties> {
  public RubyLineBreakpointType() {
    super("ruby-line", "Ruby Line Breakpoints");
  }

  @Override
  public boolean canPutAt(@NotNull final VirtualFile file, final int line, @NotNull final Project project) {
    // A file qualifies if its type is the Ruby file type or, failing that, if its extension equals
    // the default Ruby extension.
    if (!(file.getFileType() instanceof RubyFileType) && !RubyFileType.DEFAULT_EXTENSION.equals(file.getExtension())) {
      return false;
    }
    final Document document = FileDocumentManager.getInstance().getDocument(file);
    // No loaded document, or a line number outside the document's 0-based range, rules the line
    // out.
    if (document == null || line < 0 || line >= document.getLineCount()) {
      return false;
    }
    final String text = document.getCharsSequence()
      .subSequence(document.getLineStartOffset(line), document.getLineEndOffset(line)).toString().trim();
    // The line is trimmed first, so "  # note" is refused while "  x = 1 # note" is allowed; only
    // a leading hash is checked.
    return text.length() > 0 && !text.startsWith("#");
  }

  @Override
  public XBreakpointProperties createBreakpointProperties(@NotNull final VirtualFile file, final int line) {
    // Returning null gives line breakpoints no properties object.
    return null;
  }
}
