/*
 * Renders gem details as HTML for Swing text panes, sets up the gem table, and builds the error
 * texts and version combo-box models used by the gem dialogs. For a description, the selected
 * table row gives a GemInfo. appendGemInfo writes its labeled authors, email, homepage and root
 * lines, and then the readme or a placeholder is added. When a remote gem has no readme,
 * runDescriptionFetch installs handlers on an EvaluatingComponent. These fetch the text through
 * CachingGemDescriptionProvider, and the result is shown only while that gem is still the selected
 * one. All methods are static and share no state; the table, model and text pane passed in carry
 * the state.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.EmptyRunnable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.table.JBTable;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.gem.CachingGemDescriptionProvider;
import org.jetbrains.plugins.ruby.gem.gem.actions.GemInstallAction;
import org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs.EvaluatingComponent;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyDocumentationMarkupUtil;
import org.jetbrains.plugins.ruby.support.UIUtil;

/**
 * Holds only static helpers; the private constructor below prevents instances.
 */
public class GemUiUtil {

  private GemUiUtil() {
  }

  /**
   * Shows the selected gem's header lines and readme in the pane. If a remote gem has no readme
   * and an evaluating component is given, a fetch is started that may replace the text later. If
   * no row is selected, the pane gets a single non-breaking space.
   */
  public static void updateDescription(JBTable myGemTable, GemTableModel tableModel, JTextPane myDescriptionText,
                                       @Nullable EvaluatingComponent<Pair<String, String>> evaluatingComponent,
                                       @Nullable Sdk sdk, @Nullable final Project project) {
    GemInfo gem = findSelectedGem(myGemTable, tableModel);
    StringBuilder sb = new StringBuilder();
    if (gem != null) {
      appendGemInfo(gem, sb);
      String readme = gem.getReadme();
      if (readme != null) {
        sb.append(RubyDocumentationMarkupUtil.processGemDocumentation(readme));
      } else if (!gem.isRemote()) {
        sb.append(RBundle.message("gems.ui.common.description.not.available"));
      } else {
        // This placeholder is written right away; a successful fetch later overwrites the whole
        // pane text.
        sb.append(RBundle.message("gems.add.dialog.description.not.available.remote.gem"));
        if (evaluatingComponent != null) {
          runDescriptionFetch(evaluatingComponent, myDescriptionText, sdk, project, gem, myGemTable);
        }
      }
      myDescriptionText.setText(sb.toString());
    } else {
      myDescriptionText.setText("&nbsp;");
    }
    // Moving the caret to the start makes the pane show the beginning of the new text instead of
    // an earlier position.
    myDescriptionText.setCaretPosition(0);
  }

  /**
   * The HTML details of the gem: authors, email, homepage and location, then (with listVersions) the versions of its
   * row in the table, each between itemPrefix and itemSuffix, then its readme or the "not available" text.
   */
  public static String getGemDetails(@NotNull GemTableModel tableModel, @NotNull GemInfo gem, @NotNull String itemPrefix,
                                     @NotNull String itemSuffix, boolean listVersions) {
    final StringBuilder sb = new StringBuilder();
    appendGemInfo(gem, sb);
    if (listVersions) {
      // Only the first row whose gem has the same name gives the versions; if none matches, the
      // list stays empty and no <ul> is written.
      List<GemInfo> versions = Collections.emptyList();
      for (int row = 0; row < tableModel.getRowCount(); row++) {
        final GemInfo rowGem = tableModel.getGem(row);
        if (rowGem != null && rowGem.getName().equals(gem.getName())) {
          versions = tableModel.getGemVersions(row);
          break;
        }
      }
      if (!versions.isEmpty()) {
        sb.append("<ul>");
        for (GemInfo version : versions) {
          // Versions are XML-escaped because they go straight into HTML. For example, prefix
          // "<li>" and suffix "</li>" with versions 1.0 and 2.0 give
          // "<ul><li>1.0</li><li>2.0</li></ul>".
          sb.append(itemPrefix).append(StringUtil.escapeXml(version.getVersion())).append(itemSuffix);
        }
        sb.append("</ul>");
      }
    }
    final String readme = gem.getReadme();
    if (readme != null) {
      sb.append(RubyDocumentationMarkupUtil.processGemDocumentation(readme));
    } else {
      sb.append(RBundle.message(gem.isRemote() ? "gems.add.dialog.description.not.available.remote.gem"
                                               : "gems.ui.common.description.not.available"));
    }
    return sb.toString();
  }

  /**
   * Missing values are skipped, and each present one is followed by <br>. Every caller here passes
   * a fresh builder, so the <hr> appears only when at least one line was written.
   */
  private static void appendGemInfo(@NotNull GemInfo gem, @NotNull StringBuilder sb) {
    appendLine(buildAuthors(gem), sb);
    appendLine(buildEmail(gem), sb);
    appendLine(buildHomepage(gem), sb);
    String gemRoot = buildGemRoot(gem);
    if (gemRoot != null) {
      sb.append(gemRoot).append("<br>");
    }
    if (sb.length() > 0) {
      sb.append("<hr>");
    }
  }

  private static void appendLine(String line, StringBuilder sb) {
    if (line != null) {
      sb.append(line).append("<br>");
    }
  }

  @Nullable
  private static String buildAuthors(GemInfo gem) {
    String authors = gem.getAdditionalInfo().getAuthors();
    return buildLabeledValue(RBundle.message("gems.ui.common.authors"), authors);
  }

  @Nullable
  private static String buildHomepage(GemInfo gem) {
    String homepageUrl = gem.getAdditionalInfo().getHomepage();
    // Availability is checked on the raw URL, because once wrapped in an anchor the value would
    // never be empty and buildLabeledValue could not reject it.
    if (!isNotAvailable(homepageUrl)) {
      return buildLabeledValue(RBundle.message("gems.ui.common.homepage"),
                               "<a href=\"" + homepageUrl + "\">" + homepageUrl + "</a>");
    }
    return null;
  }

  @Nullable
  private static String buildEmail(GemInfo gem) {
    String authors = gem.getAdditionalInfo().getEmail();
    return buildLabeledValue(RBundle.message("gems.ui.common.email"), authors);
  }

  /**
   * Null, empty and the localized "not available" text all count as unavailable, so a gem that
   * reports that text gets no line at all.
   */
  private static boolean isNotAvailable(String value) {
    return RBundle.message("gems.ui.common.not.available").equals(value) || StringUtil.isEmpty(value);
  }

  /**
   * Builds the same text as updateDescription for the given gem but never starts a fetch; a remote
   * gem without a readme just shows the remote placeholder.
   */
  public static void fetchDescription(EvaluatingComponent<Pair<String, String>> evaluatingComponent, JTextPane myNameText,
                                      Sdk sdk, Project project, GemInfo gem) {
    StringBuilder sb = new StringBuilder();
    if (gem != null) {
      appendGemInfo(gem, sb);
      String readme = gem.getReadme();
      if (readme != null) {
        sb.append(RubyDocumentationMarkupUtil.processGemDocumentation(readme));
      } else if (!gem.isRemote()) {
        sb.append(RBundle.message("gems.ui.common.description.not.available"));
      } else {
        sb.append(RBundle.message("gems.add.dialog.description.not.available.remote.gem"));
      }
      myNameText.setText(sb.toString());
    } else {
      myNameText.setText("&nbsp;");
    }
    myNameText.setCaretPosition(0);
  }

  /**
   * The first handler fetches the description for the gem's URL and pairs it with the gem's name.
   * The second handler writes the header plus the description, or the not-available text when the
   * description is null, into the pane. run() then starts the evaluation.
   */
  private static void runDescriptionFetch(EvaluatingComponent<Pair<String, String>> evaluatingComponent, final JTextPane myNameText,
                                          Sdk sdk, final Project project, final GemInfo gem, final JBTable myGemTable) {
    evaluatingComponent
            .setHanlders(EmptyRunnable.getInstance(), new Function<Object, Pair<String, String>>() {
              @Override
              @Nullable
              public Pair<String, String> fun(Object o) {
                // The name is captured so that later checks compare against the gem being fetched,
                // not whatever is selected when they run.
                final String name = gem.getName();
                // stops fetching once the table is hidden or another gem got selected
                Function<Object, Boolean> isStale = new Function<Object, Boolean>() {
                  @Override
                  public Boolean fun(Object o) {
                    return !myGemTable.isVisible() || !isSelectedGemNamed(myGemTable, name);
                  }
                };
                String description = CachingGemDescriptionProvider.getInstance()
                        .getDescription(project, sdk, gem.getUrl(), isStale, name);
                return Pair.create(description, name);
              }
            }, new Function<Pair<String, String>, Object>() {
              @Override
              @Nullable
              public Object fun(Pair<String, String> pair) {
                String description = pair.first;
                String gemName = pair.second;
                // If the user selected another gem while the fetch ran, the result is dropped so
                // it cannot overwrite that gem's details.
                if (!isSelectedGemNamed(myGemTable, gemName)) return null;
                StringBuilder sb = new StringBuilder();
                appendGemInfo(gem, sb);
                sb.append(description != null ? RubyDocumentationMarkupUtil.processGemDocumentation(description) :
                          RBundle.message("gems.ui.common.description.not.available"));
                if (isSelectedGemNamed(myGemTable, gemName)) {
                  myNameText.setText(sb.toString());
                }
                return null;
              }
            }, RBundle.message("gems.add.dialog.fetching.description"));
    evaluatingComponent.run();
  }

  /**
   * Returns false when the table's model is not a GemTableModel, so a replaced model never
   * matches.
   */
  private static boolean isSelectedGemNamed(JBTable gemTable, String expectedName) {
    TableModel tableModel = gemTable.getModel();
    if (!(tableModel instanceof GemTableModel)) {
      return false;
    }
    GemInfo selectedGem = getSelectedGem(gemTable, (GemTableModel) tableModel);
    return selectedGem != null && expectedName.equals(selectedGem.getName());
  }

  /**
   * A null selection gives false. The cast below expects the list values to be GemInfo instances
   * and throws ClassCastException otherwise.
   */
  private static boolean isListGemNamed(JList gemList, String expectedName) {
    GemInfo listGem = getListGem(gemList);
    return listGem != null && expectedName.equals(listGem.getName());
  }

  private static GemInfo getListGem(JList gemList) {
    return (GemInfo) gemList.getSelectedValue();
  }

  @Nullable
  private static GemInfo findSelectedGem(final JBTable gemTable, final GemTableModel tableModel) {
    return getSelectedGem(gemTable, tableModel);
  }

  /**
   * With several rows selected, the lead index (the row selected last) decides. A negative lead
   * index gives null even when the selection count is positive.
   */
  @Nullable
  public static GemInfo getSelectedGem(final JBTable gemTable, final GemTableModel tableModel) {
    final int selectionCount = gemTable.getSelectedRowCount();
    if (selectionCount <= 0) return null;
    final int row = gemTable.getSelectionModel().getLeadSelectionIndex();
    return row >= 0 ? tableModel.getGem(row) : null;
  }

  /**
   * Creates a fresh model, installs speed search, and uses one renderer for both String and
   * Collection columns. The model is returned empty for the caller to fill.
   */
  public static GemTableModel customizeGemTable(JBTable gemTable) {
    final GemTableModel tableModel = new GemTableModel();
    new GemSpeedSearch(gemTable);
    gemTable.setModel(tableModel);
    GemTableCellRenderer gemTableCellRenderer = new GemTableCellRenderer();
    gemTable.setDefaultRenderer(String.class, gemTableCellRenderer);
    gemTable.setDefaultRenderer(Collection.class, gemTableCellRenderer);
    return tableModel;
  }

  /**
   * A missing SDK home takes precedence over missing RubyGems. If both checks pass, only the empty
   * red HTML wrapper is returned.
   */
  public static String buildInvalidGemsText(Sdk sdk, boolean rubyGems, boolean homeExist) {
    StringBuilder additionalMessage = new StringBuilder("<html><body><font color=red><left>");
    if (!homeExist) {
      additionalMessage.append(RBundle.message("sdk.error.homepath.doesnt.exists", sdk.getHomePath(), sdk.getName()));
    } else if (!rubyGems) {
      additionalMessage.append(RBundle.message("gems.not.installed.for.sdk", sdk.getName()));
    }
    additionalMessage.append("</left></font></body></html>");
    return additionalMessage.toString();
  }

  /**
   * A remote gem gives its URL. A valid local gem gives the parent directory of its file in
   * system-dependent form, so a parent path "/a/b" becomes "\a\b" on Windows. An invalid local gem
   * gives null.
   */
  @Nullable
  public static String buildGemRoot(@NotNull GemInfo gem) {
    if (gem.isRemote() || gem.isValid()) {
      if (gem.isRemote()) {
        String url = gem.getUrl();
        // An empty URL, like the "not available" text, yields null so that no root line is shown.
        return !StringUtil.isEmpty(url) ? buildLabeledValue(RBundle.message("gems.ui.common.gem.root"), url) : null;
      }
      else {
        return buildLabeledValue(RBundle.message("gems.ui.common.gem.root"),
                                 FileUtil.toSystemDependentName(gem.getFile().getParent().getPath()));
      }
    }
    return null;
  }

  /**
   * A null return tells callers to skip the line entirely.
   */
  @Nullable
  private static String buildLabeledValue(String label, String value) {
    if (isNotAvailable(value)) {
      return null;
    }
    // The label is rendered bold with a non-breaking space before the value. For example, label
    // "Authors:" and value "x" give "<b>Authors:&nbsp;</b>x".
    return "<b>" + label + "&nbsp;" + "</b>" + value;
  }

  /**
   * The dialog is shown only when at least one dependency failed.
   */
  public static void showInstallErrors(Project project, Map<GemDependency, String> results) {
    String errors = GemUiUtil.buildInstallErrorsText(results);
    if (errors != null) {
      Messages.showErrorDialog(project, errors, RBundle.message("gems.gem.installing.failed"));
    }
  }

  /**
   * Each failed dependency becomes one "description: message" line under a header. An empty map
   * gives null. On Windows, if any message mentions a failed native-extension build or missing
   * build tools, the text becomes HTML with a hint about build tools added. Otherwise it stays
   * plain text with \n line breaks.
   */
  @Nullable
  public static String buildInstallErrorsText(Map<GemDependency, String> results) {
    if (!results.isEmpty()) {
      boolean nativeBuildError = false;
      StringBuilder hintBuilder = new StringBuilder();
      hintBuilder.append(RBundle.message("gems.gem.installing.failed.list")).append("\n");
      for (Map.Entry<GemDependency, String> entry : results.entrySet()) {
        GemDependency dependency = entry.getKey();
        String errorMessage = entry.getValue();
        hintBuilder.append(dependency.getDescription());
        if (errorMessage.contains("Failed to build gem native extension") ||
            errorMessage.contains("native gem requires installed build tools")) {
          nativeBuildError = true;
        }
        hintBuilder.append(": ").append(errorMessage).append("\n");
      }
      if (SystemInfo.isWindows && nativeBuildError) {
        // The header is already in the builder, so the HTML opening tag is inserted at position 0.
        // The newline replacement runs last so it also covers the hint's trailing newline.
        hintBuilder.insert(0, "<html><body>");
        hintBuilder.append("<br>Native compilation failed. Please make sure that you have Ruby ")
                .append("<a href=\"https://github.com/oneclick/rubyinstaller/wiki/Development-Kit\">").append("DevKit</a>")
                .append(" installed\n");
        hintBuilder.append("</body></html>");
        return hintBuilder.toString().replace("\n", "<br>");
      }
      return hintBuilder.toString();
    }
    return null;
  }

  /**
   * Same as the three-argument form with no header option.
   */
  public static CollectionComboBoxModel buildGemVersionsModel(List<GemInfo> gems, @Nullable String selectedVersion) {
    return buildGemVersionsModel(gems, selectedVersion, null);
  }

  /**
   * Versions are mapped, de-duplicated and sorted before the selected version is prepended, so it
   * can appear twice. For versions [1.0, 2.0, 1.0], selected "2.0" and header "Latest", the result
   * is ["Latest", the separator marker, "2.0", then 1.0 and 2.0 in comparator order]. The first
   * entry is preselected, and an empty list gives no selection.
   */
  public static CollectionComboBoxModel buildGemVersionsModel(List<GemInfo> gems, @Nullable String selectedVersion,
                                                              @Nullable String headerOption) {
    List<String> versions = ContainerUtil.map(gems, new Function<GemInfo, String>() {
      @Override
      public String fun(GemInfo info) {
        return info.getVersion();
      }
    });
    ContainerUtil.removeDuplicates(versions);
    Collections.sort(versions, GemInstallAction.COMPARATOR);
    if (selectedVersion != null) {
      versions.add(0, selectedVersion);
    }
    if (headerOption != null) {
      versions.add(0, headerOption);
      versions.add(1, "!!!separator!!!");
    }
    return new CollectionComboBoxModel(versions, versions.size() > 0 ? versions.get(0) : null);
  }

  /**
   * Column -1 is out of range, so only the vertical extent of the union of the two rows is used. x
   * and width are then reset to span the table's full inner width.
   */
  public static Rectangle getRowBounds(JTable table, int minRow, int maxRow) {
    Rectangle first = table.getCellRect(minRow, -1, true);
    Rectangle last = table.getCellRect(maxRow, -1, true);
    Rectangle result = first.union(last);
    Insets insets = table.getInsets();
    result.x = insets.left;
    result.width = table.getWidth() - insets.left - insets.right;
    return result;
  }

  /**
   * Uses the same message text as buildInvalidGemsText, but wrapped in the label font instead of
   * red HTML.
   */
  public static void showNoRubygemsError(@Nullable Project project, @NotNull Sdk sdk) {
    Messages.showErrorDialog(project,
            UIUtil.wrapToHtmlWithLabelFont(RBundle.message("gems.not.installed.for.sdk", sdk.getName())),
            RBundle.message("gems.version.not.detected"));
  }

  /**
   * Shown when an install is attempted with no SDK available.
   */
  public static void showNoSdkInstallError(Project project) {
    Messages.showErrorDialog(project,
            RBundle.message("gems.gem.installing.failed.no.sdk"),
            RBundle.message("gems.gem.installing.failed"));
  }
}
