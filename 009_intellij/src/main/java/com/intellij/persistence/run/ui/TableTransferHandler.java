/*
 * Handles drag-and-drop into a result table and copying from it. canImport finds the column under
 * the drop point, stores its JDBC type in myType, and accepts text for character and numeric
 * columns, text or files for character LOB columns, and only files for binary columns. importData
 * reads that stored type, so it depends on canImport having run for the same drop: a single file
 * becomes a file-backed LOB value, and anything else is read as text, checked as a number where
 * needed, and written to the cell. createTransferable copies the selected cell as text when it
 * holds a string or a number.
 */
package com.intellij.persistence.run.ui;

import com.intellij.ide.dnd.FileCopyPasteUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.sql.Types;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

class TableTransferHandler extends TransferHandler {
  private final TableResultPanel myResultPanel;
  /**
   * The JDBC type code of the column under the last drop point that canImport checked; importData
   * relies on it.
   */
  private int myType;

  public TableTransferHandler(final TableResultPanel resultPanel) {
    myResultPanel = resultPanel;
  }

  public boolean canImport(final TransferHandler.TransferSupport support) {
    DataFlavor[] flavors = support != null? support.getDataFlavors():null;
    Component comp = support != null? support.getComponent():null;
    if (flavors == null || comp == null) return false;

    Point at;
    try {
      // Swing's getDropLocation throws when the transfer is not a drop, such as a paste; that case
      // ends up rejected.
      at = support.getDropLocation().getDropPoint();
    }
    catch (Exception e) {
      at = null;
    }

    if (at == null) return false;

    boolean isStringFlavor = ArrayUtil.find(flavors, DataFlavor.stringFlavor) != -1;
    boolean isFileFlavor = FileCopyPasteUtil.isFileListFlavorSupported(flavors);

    int columnAtPoint = myResultPanel.getTable().columnAtPoint(at);
    final TabularDataHandler.Column[] columns = myResultPanel.getColumns();
    // Table column 0 has no entry in getColumns, so table column n maps to columns[n-1]; column 3,
    // for example, reads columns[2], and column 0 or any column past the end is rejected.
    TabularDataHandler.Column column = columnAtPoint >= 1 && columnAtPoint <= columns.length ? columns[columnAtPoint - 1] : null;
    if (column == null) return false;
    myType = column.type;

    if (isLikeString() || isLikeInt() || isLikeDouble()) return isStringFlavor;
    if (isLikeClob()) return isStringFlavor || isFileFlavor;
    if (isLikeBlob()) return isFileFlavor;
    return false;
  }

  private boolean isLikeClob() {
    return myType == Types.LONGVARCHAR || myType == Types.LONGNVARCHAR || myType == Types.CLOB;
  }

  private boolean isLikeBlob() {
    return myType == Types.BINARY || myType == Types.LONGVARBINARY ||
           myType == Types.VARBINARY || myType == Types.BLOB;
  }

  private boolean isLikeDouble() {
    return myType == Types.REAL || myType == Types.FLOAT || myType == Types.DOUBLE ||
           myType == Types.DECIMAL || myType == Types.NUMERIC;
  }

  private boolean isLikeInt() {
    return myType == Types.INTEGER || myType == Types.SMALLINT || myType == Types.TINYINT ||
           myType == Types.BIGINT;
  }

  private boolean isLikeString() {
    return myType == Types.CHAR || myType == Types.VARCHAR;
  }

  public boolean importData(final JComponent comp, final Transferable t) {
    if (!(comp instanceof JTable)) return false;
    final JTable table = (JTable)comp;
    JTable.DropLocation location = table.getDropLocation();
    if (location == null) return false;

    int column = location.getColumn();
    int row = location.getRow();

    List<File> list = FileCopyPasteUtil.getFileList(t);
    try {
      // Anything other than exactly one file takes the text path below.
      boolean oneFileTransferred = list != null && list.size() == 1;
      if (oneFileTransferred) {
        File file = ContainerUtil.getFirstItem(list);
        if (file == null) return false;

        Object value = null;
        if (isLikeBlob()) {
          value = new LobInfo.FileBlobInfo(file);
        }

        if (isLikeClob()) {
          Charset charset = CharsetToolkit.guessEncoding(file, 1024);
          // When no charset is guessed, an empty charset name is passed.
          value = new LobInfo.FileClobInfo(file, charset == null ? "" : charset.name());
        }

        if (value != null) {
          table.setValueAt(value, row, column);
          return true;
        }
        // A file dropped on a column that is neither a binary nor a character LOB column is
        // refused.
        return false;
      }

      String data = (String)t.getTransferData(DataFlavor.stringFlavor);
      // parsing only validates numeric input; a failure rejects the drop
      if (isLikeInt()) {
        // The parse only validates: input such as "12a" throws, the catch returns false, and the
        // cell is left unchanged.
        new BigInteger(data);
      } else if (isLikeDouble()) {
        new BigDecimal(data);
      }

      if (data != null) {
        table.setValueAt(data, row, column);
      }
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  protected Transferable createTransferable(final JComponent c) {
    if (!(c instanceof JTable)) return null;
    JTable table = (JTable)c;
    int column = table.getSelectedColumn();
    int row = table.getSelectedRow();
    Object at = myResultPanel.getTable().getValueAt(row, column);
    // Numbers are copied as their toString text; values of any other non-string type produce no
    // transferable.
    if (at instanceof Number) {
      at = at.toString();
    }
    return at instanceof String ? new StringSelection((String)at) : null;
  }

  public int getSourceActions(final JComponent c) {
    // Only copying is offered as a source action; moving is not.
    return COPY;
  }
}
