package com.intellij.ui.components;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import java.awt.LayoutManager;
import javax.swing.JPanel;

/**
 * Stand-in for com.intellij.ui.components.JBLoadingPanel: a panel that can show a loading text over its content. Its
 * content is in a content panel; the stand-in shows no animation.
 */
public class JBLoadingPanel extends JPanel {
  private final JPanel myContentPanel;
  private String myLoadingText;
  private boolean myLoading;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    myContentPanel = new JPanel(manager);
    super.add(myContentPanel, BorderLayout.CENTER);
  }

  public JPanel getContentPanel() { return myContentPanel; }

  public void setLoadingText(String text) { myLoadingText = text; }


  /**
   * Only sets the flag; IntelliJ also shows the loading text over the content.
   */
  public void startLoading() { myLoading = true; }

  public void stopLoading() { myLoading = false; }

}
