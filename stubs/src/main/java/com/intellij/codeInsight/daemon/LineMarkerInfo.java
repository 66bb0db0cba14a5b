package com.intellij.codeInsight.daemon;

/** Stand-in for com.intellij.codeInsight.daemon.LineMarkerInfo: only what this project calls, see stubs/README.md. */
public class LineMarkerInfo<T> {
  public final T myElement;
  public final int startOffset;
  /** Colour of the separator line drawn with this marker; none when null. */
  public java.awt.Color separatorColor;
  /** Where the separator line goes, above or below the marked line. */
  public com.intellij.openapi.editor.markup.SeparatorPlacement separatorPlacement;
  private javax.swing.Icon myIcon;
  private com.intellij.util.Function<? super T, String> myTooltipProvider;
  private GutterIconNavigationHandler<T> myNavigationHandler;

  public LineMarkerInfo() { myElement = null; startOffset = 0; }

  /**
   * updatePass and alignment are ignored here; IntelliJ keeps the alignment for the gutter icon.
   */
  public LineMarkerInfo(T element, int startOffset, javax.swing.Icon icon, int updatePass,
                        com.intellij.util.Function<? super T, String> tooltipProvider,
                        GutterIconNavigationHandler<T> navHandler,
                        com.intellij.openapi.editor.markup.GutterIconRenderer.Alignment alignment) {
    myElement = element;
    this.startOffset = startOffset;
    myIcon = icon;
    myTooltipProvider = tooltipProvider;
    myNavigationHandler = navHandler;
  }

  public T getElement() { return myElement; }
  public javax.swing.Icon getIcon() { return myIcon; }
}
