/*
 * Opens a directory-style diff between two selected database objects of the same kind. update
 * enables the action only when getElements can build a pair. actionPerformed then builds one
 * DirDiffSettings object, hands it to both diff roots and asks DirDiffManager to show them. The
 * settings carry the ignore-order and ignore-case flags that the diff elements read when they
 * generate DDL, plus toolbar actions for toggling those flags and for migration.
 */
package com.intellij.persistence.database.diff;

import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.icons.AllIcons;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.diff.DirDiffManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public class CompareDbElementsAction extends AnAction {

  public CompareDbElementsAction() {
    super("Compare", null, AllIcons.Diff.Diff);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    Project project = getEventProject(e);
    // Relies on update having enabled the action only when a project exists; the assert on the
    // pair relies on update in the same way for the selection.
    assert project != null;

    // Size, date and compare-mode columns are turned off because database elements report -1 for
    // both size and timestamp.
    final DirDiffSettings settings = new DirDiffSettings();
    settings.showSize = false;
    settings.showDate = false;
    settings.showCompareModes = false;

    //by default, ignore order and case
    settings.customSettings.put(DbDiffElement.IGNORE_ORDER, true);
    settings.customSettings.put(DbDiffElement.IGNORE_CASE, true);

    // Each check option reads and writes the same customSettings key that the elements consult, so
    // toggling it changes the generated DDL on reload; strings such as "alt O" become its
    // shortcut.
    settings.addExtraAction(new DbDiffCheckOption(DbDiffElement.IGNORE_ORDER, "Ignore &order", "alt O"));
    settings.addExtraAction(new DbDiffCheckOption(DbDiffElement.IGNORE_CASE, "Ignore &case", "alt C"));

    settings.addExtraAction(Separator.getInstance());

    settings.addExtraAction(new DbMigrationAction(DbMigrationAction.Direction.FORWARD));
    settings.addExtraAction(new DbMigrationAction(DbMigrationAction.Direction.BACKWARD));

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.diff");

    Pair<DbDiffElement, DbDiffElement> pair = getElements(e);
    assert pair != null;
    // Both roots need the settings before showDiff, because names, paths and content all read the
    // ignore flags from them; children receive the same object in getChildren.
    pair.first.setSettings(settings);
    pair.second.setSettings(settings);
    DirDiffManager.getInstance(project).showDiff(pair.first, pair.second, settings, null);
  }

  @Nullable
  public static Pair<DbDiffElement, DbDiffElement> getElements(AnActionEvent e) {
    PsiElement[] elements = e.getData(LangDataKeys.PSI_ELEMENT_ARRAY);
    // A pair comes back only for exactly two PSI elements of the same kind: data source, table,
    // schema or catalog. Anything else gives null, for example a single selection, a table paired
    // with a schema, or two columns.
    if (elements == null) return null;
    if (elements.length != 2) return null;

    final PsiElement elem1 = elements[0];
    final PsiElement elem2 = elements[1];
    if (elem1 instanceof DbDataSourceElement && elem2 instanceof DbDataSourceElement) {
      DbDataSourceElement e1 = (DbDataSourceElement)elem1;
      DbDataSourceElement e2 = (DbDataSourceElement)elem2;
      return new Pair<DbDiffElement, DbDiffElement>(new DbDataSourceDiffElement(e1, e1), new DbDataSourceDiffElement(e2, e2));
    }
    else if (elem1 instanceof DbTableElement && elem2 instanceof DbTableElement) {
      DbTableElement e1 = (DbTableElement)elem1;
      DbTableElement e2 = (DbTableElement)elem2;
      return new Pair<DbDiffElement, DbDiffElement>(new DbTableDiffElement(e1, true), new DbTableDiffElement(e2, true));
    }
    else if (elem1 instanceof DbSchemaElement && elem2 instanceof DbSchemaElement) {
      DbSchemaElement e1 = (DbSchemaElement)elem1;
      DbSchemaElement e2 = (DbSchemaElement)elem2;
      return new Pair<DbDiffElement, DbDiffElement>(new DbSchemaDiffElement(e1), new DbSchemaDiffElement(e2));
    }
    else if (elem1 instanceof DbCatalogElement && elem2 instanceof DbCatalogElement) {
      DbCatalogElement e1 = (DbCatalogElement)elem1;
      DbCatalogElement e2 = (DbCatalogElement)elem2;
      return new Pair<DbDiffElement, DbDiffElement>(new DbCatalogDiffElement(e1), new DbCatalogDiffElement(e2));
    }

    return null;
  }

  @Override
  public void update(AnActionEvent e) {
    // Enabled only with a project and a comparable pair, which the asserts in actionPerformed
    // depend on.
    e.getPresentation().setEnabled(getEventProject(e) != null && getElements(e) != null);
  }
}
