/*
 * Builds a panel that lists coverage patterns as checkboxes and gives it add, remove and edit
 * toolbar buttons. Each entry pairs an RCovPattern with its checked state, and its label is "+"
 * for an included pattern or "-" for an excluded one, followed by the regexps. Add and edit open
 * RCovPatternDialog. An added pattern is put into the chooser's current model, and both add and
 * edit call refresh so the list is redrawn. Callers load a list with reset and read the entries
 * back with getAllPatterns.
 */
package org.jetbrains.plugins.ruby.coverage.run;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.OptionalChooserComponent;
import com.intellij.ui.ToolbarDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class PatternsListComponent {
  private OptionalChooserComponent<RCovPattern> patternChooser;
  private JPanel panel;

  public PatternsListComponent(@NotNull final Project project) {
    patternChooser = new OptionalChooserComponent<RCovPattern>(Collections.<Pair<RCovPattern, Boolean>>emptyList()) {
      @Override
      public JCheckBox createCheckBox(final RCovPattern pattern, final boolean enabled) {
        // An included pattern with regexps "lib/.*" is shown as "+: lib/.*", and an excluded one
        // as "-: lib/.*".
        final String patternUnderlyingText = (pattern.isIncluded() ? "+" : "-") + ": " + pattern.getRegexps();
        return new JCheckBox(patternUnderlyingText, enabled);
      }
    };

    panel = ToolbarDecorator.createDecorator(patternChooser.getList())
      .setAddAction(new AnActionButtonRunnable() {
                      @Override
                      public void run(AnActionButton button) {
                        // The dialog returns null on cancel, and also in unit-test or headless
                        // mode, so nothing is inserted then.
                        final RCovPattern newPattern = RCovPatternDialog.showAddPatternDialog(project);
                        if (newPattern != null) {
                          insertPattern(newPattern);
                          patternChooser.refresh();
                        }
                      }

                      private void insertPattern(final RCovPattern pattern) {
                        // A newly added pattern always starts checked.
                        final Pair<RCovPattern, Boolean> patternPair = new Pair<RCovPattern, Boolean>(pattern, true);
                        final boolean patternIsIncluded = pattern.isIncluded();
                        final ArrayList<Pair<RCovPattern, Boolean>> currentModel = patternChooser.getCurrentModel();
                        // Included patterns are appended at the end, while excluded ones are
                        // inserted before the first included entry, so excluded entries added here
                        // come first.
                        if (patternIsIncluded) {
                          currentModel.add(patternPair);
                        } else {
                          // excluded patterns go before the first included one
                          final int length = currentModel.size();
                          boolean hasIncluded = false;
                          // Model [-a, +b] plus new -c inserts at index 1, giving [-a, -c, +b];
                          // the break is needed because after the insert the loop would meet +b
                          // again and insert a second copy.
                          for (int i = 0; i < length; i++) {
                            final RCovPattern modelPattern = currentModel.get(i).first;
                            if (modelPattern.isIncluded()) {
                              currentModel.add(i, patternPair);
                              hasIncluded = true;
                              break;
                            }
                          }

                          // When the model is empty or holds only excluded patterns, the new
                          // pattern is appended at the end.
                          if (!hasIncluded) {
                            currentModel.add(patternPair);
                          }
                        }
                      }
                    })
      .setRemoveAction(new AnActionButtonRunnable() {
                         @Override
                         public void run(AnActionButton button) {
                           patternChooser.removeSelected();
                         }
                       })
      .setEditAction(new AnActionButtonRunnable() {
                       @Override
                       public void run(AnActionButton button) {
                         // -1 means no row is selected, so the button does nothing.
                         final int selectedIndex = patternChooser.getSelectedIndex();
                         if (selectedIndex != -1) {
                           final RCovPattern oldPattern = patternChooser.getCurrentModel().get(selectedIndex).first;
                           // The dialog writes the edited values into oldPattern itself, so the
                           // model entry is not replaced and a refresh is enough to show the
                           // change.
                           final boolean patternChanged = RCovPatternDialog.showEditPatternDialog(project, oldPattern);
                           if (patternChanged) {
                             patternChooser.refresh();
                           }
                         }
                       }
                     })
      .disableUpDownActions()
      .createPanel();
    // Starts the chooser with an empty list until a caller supplies real patterns through reset.
    reset(Collections.<Pair<RCovPattern, Boolean>>emptyList());
  }

  public List<Pair<RCovPattern, Boolean>> getAllPatterns() {
    return patternChooser.getCurrentModel();
  }

  public void reset(List<Pair<RCovPattern, Boolean>> patterns) {
    // The list is stored as the chooser's starting state first, and the reset on the next line
    // then rebuilds the shown entries from it.
    patternChooser.setInitialList(patterns);
    patternChooser.reset();
  }

  public JPanel getContentPane() {
    return panel;
  }
}
