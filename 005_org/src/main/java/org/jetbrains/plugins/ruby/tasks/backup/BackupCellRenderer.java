/*
 * Renders each popup list entry as a panel holding a colored component with the Ruby icon and the
 * entry's text, with the parts that match the popup's speed-search matcher highlighted. The popup
 * hands in the matcher through setPatternMatcher, and the field starts out null. Background and
 * foreground colors are chosen on each call from the row's selection state.
 */
package org.jetbrains.plugins.ruby.tasks.backup;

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

public class BackupCellRenderer extends DefaultListCellRenderer implements MatcherHolder {
  private Matcher matcher;
  /**
   * Both attribute sets read the list colors once, when the renderer is built, so colors changed
   * later are not reflected in these two objects.
   */
  private final SimpleTextAttributes selectedAttributes = new
      SimpleTextAttributes(UIUtil.getListSelectionBackground(), UIUtil.getListSelectionForeground(), Color.RED, SimpleTextAttributes.STYLE_PLAIN);
  private final SimpleTextAttributes plainAttributes = new
      SimpleTextAttributes(UIUtil.getListBackground(), UIUtil.getListForeground(), Color.RED, SimpleTextAttributes.STYLE_PLAIN);

  /**
   * A fresh panel is built on every call instead of reusing the inherited label, so the
   * DefaultListCellRenderer label is never returned; index and cellHasFocus are ignored.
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

    SimpleColoredComponent comp = new SimpleColoredComponent();
    comp.setIcon(RubyIcons.Ruby.Ruby);
    // The two leading spaces put a gap between the icon and the text; value.toString() throws
    // NullPointerException if a null entry reaches the renderer.
    SpeedSearchUtil.appendColoredFragmentForMatcher("  " + value.toString(), comp, attr, matcher, listBgColor, isSelected);
    panel.add(comp, alignment);

    return panel;
  }

  public void setPatternMatcher(Matcher matcher) {
    this.matcher = matcher;
  }
}
