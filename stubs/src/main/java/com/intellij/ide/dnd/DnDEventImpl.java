// Stand-in for the host's com.intellij.ide.dnd.DnDEventImpl: the drag event and the data flavor of dragged IDE objects.
package com.intellij.ide.dnd;

import java.awt.datatransfer.DataFlavor;

public class DnDEventImpl extends DnDEvent {
  public static final DataFlavor ourDataFlavor = new DataFlavor(Object[].class, "IDE objects");
}
