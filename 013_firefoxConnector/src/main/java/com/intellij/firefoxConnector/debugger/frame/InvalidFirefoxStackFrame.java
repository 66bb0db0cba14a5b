/*
 * A frame with no source info whose presentation shows the remote URL and line in error style in
 * place of a source location.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.jetbrains.javascript.debugger.Urls;

public class InvalidFirefoxStackFrame extends FirefoxStackFrame {
  private final String url;
  private final int myLine;

  public InvalidFirefoxStackFrame(FirefoxDebugProcess debugProcess, String url, int line, int frameIndex, long scriptTag) {
    super(debugProcess, null, frameIndex, scriptTag);
    // The URL arrives encoded and is decoded once here for display.
    this.url = Urls.newFromEncoded(url).toDecodedForm(true);
    myLine = line;
  }

  @Override
  protected void customizeInvalidFramePresentation(SimpleColoredComponent component) {
    component.append(url + ":" + myLine, SimpleTextAttributes.ERROR_ATTRIBUTES);
  }
}
