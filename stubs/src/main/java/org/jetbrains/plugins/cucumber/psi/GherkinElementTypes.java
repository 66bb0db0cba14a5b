// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinElementTypes.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/** Stand-in (Gherkin plug-in, not here): the nodes of a .feature file's tree. */
public interface GherkinElementTypes {
  IFileElementType GHERKIN_FILE = new IFileElementType(GherkinLanguage.INSTANCE);
  IElementType FEATURE = new IElementType("feature", GherkinLanguage.INSTANCE);
  IElementType SCENARIO = new IElementType("scenario", GherkinLanguage.INSTANCE);
  IElementType STEP = new IElementType("step", GherkinLanguage.INSTANCE);
  IElementType PYSTRING = new IElementType("pystring", GherkinLanguage.INSTANCE);
  IElementType TABLE = new IElementType("table", GherkinLanguage.INSTANCE);
  IElementType TABLE_ROW = new IElementType("table row", GherkinLanguage.INSTANCE);
  IElementType EXAMPLES = new IElementType("examples", GherkinLanguage.INSTANCE);
}
