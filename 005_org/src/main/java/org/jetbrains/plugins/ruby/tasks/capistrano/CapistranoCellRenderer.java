/*
 * Renders popup entries that are CapistranoAction objects as a panel with the Ruby icon and the
 * action's command text, highlighting the parts matched by the speed-search matcher. It uses the
 * same layout and color handling as the backup renderer, but reads the text from getCommand
 * instead of toString. Any other value produces an empty panel in the row colors.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.speedSearch.SpeedSearchUtil;
import com.intellij.util.text.Matcher;
import com.intellij.util.text.MatcherHolder;
import com.intellij.util.ui.UIUtil;

import icons.RubyIcons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.plugins.ruby.tasks.capistrano.actions.CapistranoAction;

public class CapistranoCellRenderer extends DefaultListCellRenderer implements MatcherHolder {
  private Matcher matcher;
  /**
   * The list colors are captured once, when the renderer is constructed, and are not re-read on
   * later calls.
   */
  private final SimpleTextAttributes selectedAttributes = new
      SimpleTextAttributes(UIUtil.getListSelectionBackground(), UIUtil.getListSelectionForeground(), Color.RED, SimpleTextAttributes.STYLE_PLAIN);
  private final SimpleTextAttributes plainAttributes = new
      SimpleTextAttributes(UIUtil.getListBackground(), UIUtil.getListForeground(), Color.RED, SimpleTextAttributes.STYLE_PLAIN);

  /**
   * A new panel is created on each call; the inherited label is never used, and index and
   * cellHasFocus are ignored.
   */
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(true);
    final Color listBgColor = isSelected ? UIUtil.getListSelectionBackground() : UIUtil.getListBackground();
    final Color fgColor = isSelected ? UIUtil.getListSelectionForeground() : UIUtil.getListForeground();
    panel.setBackground(listBgColor);
    panel.setForeground(fgColor);
    final SimpleTextAttributes attr = isSelected ? selectedAttributes : plainAttributes;
    String alignment = BorderLayout.WEST;
    // A null value or any non-CapistranoAction value fails this test, so the returned panel shows
    // only the background color.
    if (value instanceof CapistranoAction) {
      CapistranoAction cell = (CapistranoAction)value;

      SimpleColoredComponent comp = new SimpleColoredComponent();
      comp.setIcon(RubyIcons.Ruby.Ruby);
      // The two spaces separate the icon from the command text, and the matcher highlights within
      // that whole string.
      SpeedSearchUtil.appendColoredFragmentForMatcher("  " + cell.getCommand(), comp, attr, matcher, listBgColor, isSelected);
      panel.add(comp, alignment);
    }
    return panel;
  }

  public void setPatternMatcher(Matcher matcher) {
    this.matcher = matcher;
  }
}
