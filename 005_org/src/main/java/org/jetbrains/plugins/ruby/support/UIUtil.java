/*
 * Helpers that style dialog text.
 */
package org.jetbrains.plugins.ruby.support;

import java.awt.Font;
import javax.swing.UIManager;

/** Helpers for the plug-in's dialogs. */
public class UIUtil {
  /** The text as an HTML body in the font of labels, for message dialogs that show HTML. */
  public static String wrapToHtmlWithLabelFont(String text) {
    Font font = UIManager.getFont("Label.font");
    // If the look and feel has no Label.font, the result is font-family: Dialog; font-size: 12pt.
    // The text is inserted unescaped, so it may carry markup.
    String family = font != null ? font.getFamily() : "Dialog";
    int size = font != null ? font.getSize() : 12;
    return "<html><body style=\"font-family: " + family + "; font-size: " + size + "pt;\">" + text + "</body></html>";
  }
}
