package com.intellij.xdebugger.impl.breakpoints;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointListener;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XBreakpointType;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import org.jdom.Element;

/**
 * Stand-in for the host's breakpoint manager: keeps the project's breakpoints; line breakpoints come from the workspace's
 * {@code <breakpoint-manager><breakpoints><line-breakpoint type=ID><url>..</url><line>N</line>} as the host stores them.
 */
public class XBreakpointManagerImpl implements XBreakpointManager {
  private final Project myProject;
  private final List<XBreakpoint<?>> myBreakpoints = new ArrayList<XBreakpoint<?>>();

  public XBreakpointManagerImpl(Project project) {
    myProject = project;
  }

  public synchronized List<XBreakpoint<?>> getAllBreakpoints() {
    return new ArrayList<XBreakpoint<?>>(myBreakpoints);
  }

  @Override
  public synchronized <T extends XBreakpointProperties> XBreakpoint<T> addBreakpoint(XBreakpointType<XBreakpoint<T>, T> type, T properties) {
    // No listener hears of a breakpoint added here, unlike the platform, which tells the type's
    // listeners; this breakpoint also has no file URL and its line is -1.
    XBreakpoint<T> breakpoint = new Breakpoint<T>(type, properties, null, -1, null);
    myBreakpoints.add(breakpoint);
    return breakpoint;
  }

  /** The stand-in keeps no default breakpoints. */
  @Override
  public <B extends XBreakpoint<P>, P extends XBreakpointProperties> B getDefaultBreakpoint(XBreakpointType<B, P> type) {
    return null;
  }

  private final List<Object[]> myListeners = new ArrayList<Object[]>();
  private java.io.PrintStream myOut = System.out;

  /** Where a breakpoint's error mark is shown (the host shows it on the breakpoint's line). */
  public void setOut(java.io.PrintStream out) {
    myOut = out;
  }

  /** The listener hears of each breakpoint of the type added from now on. */
  @Override
  public synchronized <B extends XBreakpoint<P>, P extends XBreakpointProperties> void addBreakpointListener(XBreakpointType<B, P> type, XBreakpointListener<B> listener,
                                                                                              Disposable parentDisposable) {
    // The parentDisposable is ignored in this stub, so the listener is never removed; the platform
    // removes it when that disposable is disposed.
    myListeners.add(new Object[]{type, listener});
  }

  /** A breakpoint marked invalid shows its message (a null message clears the mark). */
  @Override
  public void updateBreakpointPresentation(XLineBreakpoint<?> breakpoint, Icon icon, String errorMessage) {
    if (errorMessage == null) return;
    String url = breakpoint.getFileUrl();
    myOut.println("breakpoint " + url.substring(url.lastIndexOf('/') + 1) + ":" + (breakpoint.getLine() + 1) + ": " + errorMessage);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void fireAdded(XBreakpoint<?> breakpoint) {
    List<Object[]> listeners;
    synchronized (this) {
      listeners = new ArrayList<Object[]>(myListeners);
    }
    for (Object[] listener : listeners) {
      if (listener[0] == breakpoint.getType()) ((XBreakpointListener)listener[1]).breakpointAdded(breakpoint);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void loadState(Element state) {
    Element breakpoints = state.getChild("breakpoints");
    if (breakpoints == null) return;
    // This stub reads only line breakpoints; the platform also restores the other kinds of
    // breakpoint it stores.
    for (Object o : breakpoints.getChildren("line-breakpoint")) {
      Element element = (Element)o;
      XLineBreakpointType type = null;
      for (Object t : Extensions.getExtensions("com.intellij.xdebugger.breakpointType")) {
        if (t instanceof XLineBreakpointType && ((XLineBreakpointType)t).getId().equals(element.getAttributeValue("type"))) type = (XLineBreakpointType)t;
      }
      if (type == null) continue;
      String url = element.getChildTextTrim("url").replace("$PROJECT_DIR$", String.valueOf(myProject.getBasePath()));
      int line = Integer.parseInt(element.getChildTextTrim("line"));
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      Breakpoint breakpoint = new Breakpoint(type, file == null ? null : type.createBreakpointProperties(file, line), url, line, file);
      breakpoint.setEnabled(!"false".equals(element.getAttributeValue("enabled")));
      breakpoint.myCondition = element.getChildTextTrim("condition");
      breakpoint.myLogExpression = element.getChildTextTrim("log-expression");
      synchronized (this) {
        myBreakpoints.add(breakpoint);
      }
      fireAdded(breakpoint);
    }
  }

  private static final class Breakpoint<P extends XBreakpointProperties> implements XLineBreakpoint<P> {
    private final XBreakpointType<?, P> myType;
    private final P myProperties;
    private final String myUrl;
    private final int myLine;
    private final VirtualFile myFile;
    private boolean myEnabled = true;
    private String myCondition;
    private String myLogExpression;

    Breakpoint(XBreakpointType<?, P> type, P properties, String url, int line, VirtualFile file) {
      myType = type;
      myProperties = properties;
      myUrl = url;
      myLine = line;
      myFile = file;
    }

    public boolean isEnabled() { return myEnabled; }
    public void setEnabled(boolean enabled) { myEnabled = enabled; }
    public XBreakpointType<?, P> getType() { return myType; }
    public P getProperties() { return myProperties; }
    public XSourcePosition getSourcePosition() { return XDebuggerUtil.getInstance().createPosition(myFile, myLine); }
    public String getCondition() { return myCondition; }
    public String getLogExpression() { return myLogExpression; }
    public int getLine() { return myLine; }
    public String getFileUrl() { return myUrl; }
    public String getPresentableFilePath() { return myFile == null ? myUrl : myFile.getPath(); }
  }
}
