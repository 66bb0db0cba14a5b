/*
 * Builds smart step-into choices from the text of the paused line. computeSmartStepVariants scans
 * it with a simple pattern for identifiers followed by an opening parenthesis, drops keywords and
 * repeats, and wraps each name in a variant. Subclasses implement startStepInto to step into the
 * chosen function by name, using the session they hold.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;
import com.intellij.xdebugger.stepping.XSmartStepIntoVariant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Offers the functions called on the current line; the connector steps into the chosen one by name.
 */
public abstract class JSSmartStepIntoHandler extends XSmartStepIntoHandler<JSSmartStepIntoHandler.JSFunctionStepIntoVariant> {
  /**
   * Matches an identifier, optional spaces and an opening parenthesis, capturing only the name. A
   * member call such as obj.run( gives run, because the dot is not in the name's character class.
   */
  private static final Pattern CALL = Pattern.compile("([A-Za-z_$][A-Za-z0-9_$]*)\\s*\\(");
  /**
   * Syntax words that can come right before a parenthesis, as in if (x) or function (a).
   */
  private static final Set<String> KEYWORDS = Set.of("if", "for", "while", "switch", "catch", "function", "return", "typeof", "with", "new");

  protected final XDebugSession session;

  protected JSSmartStepIntoHandler(XDebugSession session) {
    this.session = session;
  }

  @NotNull
  @Override
  public List<JSFunctionStepIntoVariant> computeSmartStepVariants(@NotNull XSourcePosition position) {
    List<JSFunctionStepIntoVariant> variants = new ArrayList<JSFunctionStepIntoVariant>();
    FileDocumentManager documentManager = FileDocumentManager.getInstance();
    Document document = documentManager == null ? null : documentManager.getDocument(position.getFile());
    // A file with no document, or a line outside the document, gives an empty list rather than an
    // exception.
    if (document == null || position.getLine() < 0 || position.getLine() >= document.getLineCount()) {
      return variants;
    }
    // The line end offset excludes the line break. Example: the line if (ok) show(format(x));
    // gives show and then format.
    String line = document.getText().substring(document.getLineStartOffset(position.getLine()), document.getLineEndOffset(position.getLine()));
    // LinkedHashSet drops repeats but keeps the order each name first appears, so f(f(1)) offers f
    // only once.
    Set<String> names = new LinkedHashSet<String>();
    Matcher matcher = CALL.matcher(line);
    while (matcher.find()) {
      String name = matcher.group(1);
      if (!KEYWORDS.contains(name)) {
        names.add(name);
      }
    }
    for (String name : names) {
      variants.add(new JSFunctionStepIntoVariant(name));
    }
    return variants;
  }

  @Override
  public abstract void startStepInto(JSFunctionStepIntoVariant variant);

  public static class JSFunctionStepIntoVariant extends XSmartStepIntoVariant {
    private final String functionName;

    public JSFunctionStepIntoVariant(@NotNull String functionName) {
      this.functionName = functionName;
    }

    @NotNull
    public String getFunctionName() {
      return functionName;
    }

    @Override
    public String getText() {
      return functionName + "()";
    }

    @Override
    public Icon getIcon() {
      return AllIcons.Nodes.Function;
    }
  }
}
