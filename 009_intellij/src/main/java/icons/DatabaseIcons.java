/*
 * Holds the database UI's icons as static constants, each loaded through IconLoader with its path
 * resolved against this class. Every path lies in /icons/database/ and names the file after its
 * constant with the first letter lowercased, as AddRow becomes addRow.png and DB becomes dB.png; a
 * new icon follows the same rule.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/** The icons of the database tree, consoles and editors. */
public class DatabaseIcons {
  /**
   * Passing DatabaseIcons.class makes the lookup use this class's resources, so the png files must
   * be packaged where its class loader finds them.
   */
  private static Icon load(String path) {
    return IconLoader.getIcon(path, DatabaseIcons.class);
  }

  /**
   * Static final fields are initialized in declaration order when the class first initializes, so
   * touching any one constant loads every icon listed.
   */
  public static final Icon AddRow = load("/icons/database/addRow.png");
  public static final Icon BlueKey = load("/icons/database/blueKey.png");
  public static final Icon Catalog = load("/icons/database/catalog.png");
  public static final Icon Col = load("/icons/database/col.png");
  /**
   * The Col family names its parts in a fixed order: key colour first, then Dot, then Index, as in
   * ColGoldKeyDotIndex.
   */
  public static final Icon ColBlueKey = load("/icons/database/colBlueKey.png");
  public static final Icon ColBlueKeyDot = load("/icons/database/colBlueKeyDot.png");
  public static final Icon ColBlueKeyDotIndex = load("/icons/database/colBlueKeyDotIndex.png");
  public static final Icon ColBlueKeyIndex = load("/icons/database/colBlueKeyIndex.png");
  public static final Icon ColDot = load("/icons/database/colDot.png");
  public static final Icon ColDotIndex = load("/icons/database/colDotIndex.png");
  public static final Icon ColGoldKey = load("/icons/database/colGoldKey.png");
  public static final Icon ColGoldKeyDot = load("/icons/database/colGoldKeyDot.png");
  public static final Icon ColGoldKeyDotIndex = load("/icons/database/colGoldKeyDotIndex.png");
  public static final Icon ColGoldKeyIndex = load("/icons/database/colGoldKeyIndex.png");
  public static final Icon ColIndex = load("/icons/database/colIndex.png");
  public static final Icon Commit = load("/icons/database/commit.png");
  public static final Icon Connector = load("/icons/database/connector.png");
  /**
   * Each Hover icon sits next to its base icon and carries the same name with Hover added.
   */
  public static final Icon ConsoleRun = load("/icons/database/consoleRun.png");
  public static final Icon ConsoleRunHover = load("/icons/database/consoleRunHover.png");
  public static final Icon DB = load("/icons/database/dB.png");
  public static final Icon DbConsoleToolWindow = load("/icons/database/dbConsoleToolWindow.png");
  public static final Icon DbVirtual = load("/icons/database/dbVirtual.png");
  public static final Icon ExportDDL = load("/icons/database/exportDDL.png");
  public static final Icon FilterAndOrder = load("/icons/database/filterAndOrder.png");
  public static final Icon Func = load("/icons/database/func.png");
  public static final Icon GoldKey = load("/icons/database/goldKey.png");
  public static final Icon Index = load("/icons/database/index.png");
  /**
   * The Play_ names keep the underscore of their file names rather than using camel case.
   */
  public static final Icon Play_back = load("/icons/database/play_back.png");
  public static final Icon Play_first = load("/icons/database/play_first.png");
  public static final Icon Play_forward = load("/icons/database/play_forward.png");
  public static final Icon Play_last = load("/icons/database/play_last.png");
  public static final Icon ProcGroup = load("/icons/database/procGroup.png");
  public static final Icon RemoveRow = load("/icons/database/removeRow.png");
  public static final Icon Rollback = load("/icons/database/rollback.png");
  public static final Icon Schema = load("/icons/database/schema.png");
  public static final Icon SchemaRefresh = load("/icons/database/schemaRefresh.png");
  public static final Icon SchemaRefreshHover = load("/icons/database/schemaRefreshHover.png");
  public static final Icon Sequence = load("/icons/database/sequence.png");
  public static final Icon Sql = load("/icons/database/sql.png");
  public static final Icon Table = load("/icons/database/table.png");
  public static final Icon View = load("/icons/database/view.png");
}
