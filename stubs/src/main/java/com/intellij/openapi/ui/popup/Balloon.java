// Stand-in for the host's com.intellij.openapi.ui.popup.Balloon: a hint bubble; the stand-in shows nothing.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;

public class Balloon implements Disposable {
  public enum Position { below, above, atLeft, atRight }

  public void show(RelativePoint target, Position preferredPosition) { }
  public void hide() { }
  @Override
  public void dispose() { }
}
