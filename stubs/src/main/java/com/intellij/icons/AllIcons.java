package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Stand-in for com.intellij.icons.AllIcons: the platform's icons the project names, each a blank 16x16 image. */
public class AllIcons {
  public static final class Actions {
    public static final Icon Cancel = icon();
    public static final Icon Collapseall = icon();
    public static final Icon Compile = icon();
    public static final Icon Execute = icon();
    public static final Icon Expandall = icon();
    public static final Icon Lightning = icon();
    public static final Icon Preview = icon();
    public static final Icon Refresh = icon();
    public static final Icon Rerun = icon();
    public static final Icon Suspend = icon();
  }
  public static final class Css {
    public static final Icon Property = icon();
  }
  public static final class Debugger {
    public static final Icon Console = icon();
    public static final Icon Db_array = icon();
    public static final Icon Db_dep_exception_breakpoint = icon();
    public static final Icon Db_disabled_exception_breakpoint = icon();
    public static final Icon Db_exception_breakpoint = icon();
    public static final Icon Db_invalid_breakpoint = icon();
    public static final Icon Db_primitive = icon();
    public static final Icon Db_verified_breakpoint = icon();
    public static final Icon StackFrame = icon();
    public static final Icon ThreadAtBreakpoint = icon();
    public static final Icon ThreadSuspended = icon();
    public static final Icon Value = icon();
  }
  public static final class Diff {
    public static final Icon Diff = icon();
  }
  public static final class General {
    public static final Icon Settings = icon();
  }
  public static final class Icons {
    public static final class Ide {
      public static final Icon SpeedSearchPrompt = icon();
    }
    public static final class Inspector {
      public static final Icon SortByCategory = icon();
    }
  }
  public static final class Ide {
    public static final Icon Statusbar_arrows = icon();
  }
  public static final class Javaee {
    public static final Icon DataSourceImport = icon();
  }
  public static final class Modules {
    public static final Icon ExcludeRoot = icon();
  }
  public static final class Nodes {
    public static final Icon DataSchema = icon();
    public static final Icon DataSource = icon();
    public static final Icon DataTables = icon();
    public static final Icon DataView = icon();
    public static final Icon Function = icon();
    public static final Icon IdeaWorkspace = icon();
    public static final Icon PropertyRead = icon();
    public static final Icon PropertyReadStatic = icon();
    public static final Icon PropertyReadWrite = icon();
    public static final Icon PropertyReadWriteStatic = icon();
    public static final Icon PropertyWrite = icon();
    public static final Icon PropertyWriteStatic = icon();
    public static final Icon Variable = icon();
  }
  public static final class RunConfigurations {
    public static final Icon Ql_console = icon();
  }
  public static final class Xml {
    public static final Icon Css_class = icon();
    public static final Icon Html_id = icon();
  }
  private static Icon icon() {
    // Each call makes its own image, so every constant is a separate, fully transparent 16x16
    // icon, since a new ARGB image starts with all pixels zero; the platform's icons are drawn
    // images loaded from resources.
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
