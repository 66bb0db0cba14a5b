/*
 * Handles hyperlink events from a Swing text view. An activated link is opened with the IDE's
 * browser helper. The cursor of the component given to the constructor turns into a hand while the
 * pointer is over a link and goes back to the default when it leaves.
 */
package org.jetbrains.plugins.ruby.utils;

import com.intellij.ide.BrowserUtil;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.NotNull;

public class OpenLinkInBrowserHyperlinkListener implements HyperlinkListener {
    private final Component component;

    public OpenLinkInBrowserHyperlinkListener(@NotNull Component component) {
        this.component = component;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Event types other than activated, entered and exited are ignored.
        final HyperlinkEvent.EventType eventType = event.getEventType();
        if (eventType.equals(HyperlinkEvent.EventType.ACTIVATED)) {
            BrowserUtil.browse(event.getURL());
        } else if (eventType.equals(HyperlinkEvent.EventType.ENTERED)){
            component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (eventType.equals(HyperlinkEvent.EventType.EXITED)) {
            component.setCursor(Cursor.getDefaultCursor());
        }
    }
}
