// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remotesdk.RemoteCredentials;
import org.jdom.Element;
import org.jetbrains.plugins.ruby.remote.RemoteRunner;

/** Written from its callers in this project: only the members that they use. */
public class RubySdkAdditionalData extends RemoteCredentials {
  public String getHelpersPath() { return null; }
  public void save(Element p0) { }
  public void load(RubySdkAdditionalData p0, String p1, Object p2, Object p3) { }
  protected String getBinPath(String p0) { return null; }
  public Object clone() throws CloneNotSupportedException { return null; }
  public String toString() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
  public RemoteRunner getRunner(Project p0) { return null; }
  public String getInterpreterPath(Sdk p0) { return null; }
  public RubySdkSystemAccessor getSdkSystemAccessor(Sdk p0) { return null; }
}
