// Stand-in for the Gherkin plug-in's parser.
package org.jetbrains.plugins.cucumber.psi.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.plugins.cucumber.psi.GherkinElementTypes;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;

/**
 * Stand-in (Gherkin plug-in, not here): a feature holds its title and description and its scenarios (backgrounds and
 * outlines too); a scenario holds its steps and examples; a step holds its text and a doc string or a table.
 */
public class GherkinParser implements PsiParser {
  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    PsiBuilder.Marker feature = null;
    PsiBuilder.Marker scenario = null;
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      if (type == GherkinTokenTypes.FEATURE_KEYWORD) {
        if (scenario != null) scenario.done(GherkinElementTypes.SCENARIO);
        if (feature != null) feature.done(GherkinElementTypes.FEATURE);
        scenario = null;
        feature = builder.mark();
        builder.advanceLexer();
      }
      else if (type == GherkinTokenTypes.SCENARIO_KEYWORD || type == GherkinTokenTypes.SCENARIO_OUTLINE_KEYWORD
               || type == GherkinTokenTypes.BACKGROUND_KEYWORD) {
        if (scenario != null) scenario.done(GherkinElementTypes.SCENARIO);
        // Scenarios, outlines and backgrounds all close as SCENARIO here; the plug-in's parser
        // gives outlines an element type of their own.
        scenario = builder.mark();
        builder.advanceLexer();
      }
      else if (type == GherkinTokenTypes.STEP_KEYWORD) {
        parseStep(builder);
      }
      else if (type == GherkinTokenTypes.EXAMPLES_KEYWORD) {
        PsiBuilder.Marker examples = builder.mark();
        builder.advanceLexer();
        while (!builder.eof() && (builder.getTokenType() == GherkinTokenTypes.COLON || builder.getTokenType() == GherkinTokenTypes.TEXT)) {
          builder.advanceLexer();
        }
        if (builder.getTokenType() == GherkinTokenTypes.PIPE) parseTable(builder);
        examples.done(GherkinElementTypes.EXAMPLES);
      }
      else if (type == GherkinTokenTypes.PIPE) {
        parseTable(builder);
      }
      else {
        // Tags pass through here as loose tokens; the plug-in's parser wraps them in tag elements.
        builder.advanceLexer();
      }
    }
    if (scenario != null) scenario.done(GherkinElementTypes.SCENARIO);
    if (feature != null) feature.done(GherkinElementTypes.FEATURE);
    file.done(root);
    return builder.getTreeBuilt();
  }

  private static void parseStep(PsiBuilder builder) {
    PsiBuilder.Marker step = builder.mark();
    builder.advanceLexer();
    if (builder.getTokenType() == GherkinTokenTypes.TEXT) builder.advanceLexer();
    if (builder.getTokenType() == GherkinTokenTypes.PYSTRING) {
      PsiBuilder.Marker pystring = builder.mark();
      builder.advanceLexer();
      pystring.done(GherkinElementTypes.PYSTRING);
    }
    else if (builder.getTokenType() == GherkinTokenTypes.PIPE) {
      parseTable(builder);
    }
    step.done(GherkinElementTypes.STEP);
  }

  /** Rows of cells: a row starts at a pipe that begins a line. */
  private static void parseTable(PsiBuilder builder) {
    PsiBuilder.Marker table = builder.mark();
    while (builder.getTokenType() == GherkinTokenTypes.PIPE) {
      PsiBuilder.Marker row = builder.mark();
      int line = lineOf(builder);
      while (!builder.eof() && (builder.getTokenType() == GherkinTokenTypes.PIPE || builder.getTokenType() == GherkinTokenTypes.TABLE_CELL)
             && lineOf(builder) == line) {
        builder.advanceLexer();
      }
      row.done(GherkinElementTypes.TABLE_ROW);
    }
    table.done(GherkinElementTypes.TABLE);
  }

  private static int lineOf(PsiBuilder builder) {
    CharSequence text = builder.getOriginalText();
    int line = 0;
    for (int i = 0; i < builder.getCurrentOffset() && i < text.length(); i++) {
      if (text.charAt(i) == '\n') line++;
    }
    return line;
  }
}
