// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinTable.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.List;

/** Stand-in (Gherkin plug-in, not here): a table: its header row, then its data rows. */
public class GherkinTable extends GherkinPsiElementBase {
  public GherkinTable(ASTNode node) {
    super(node);
  }

  public List<GherkinTableRow> getDataRows() {
    List<GherkinTableRow> rows = new ArrayList<GherkinTableRow>();
    for (PsiElement child : getChildren()) {
      if (child instanceof GherkinTableRow) rows.add((GherkinTableRow)child);
    }
    // The first row counts as the header and is dropped, because this stub's tree has no separate
    // header row type like the plug-in's.
    return rows.isEmpty() ? rows : rows.subList(1, rows.size());
  }
}
