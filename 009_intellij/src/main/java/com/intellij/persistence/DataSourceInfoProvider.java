/*
 * Providers registered under EP_NAME each scan a project and return data sources found in its
 * files, pairing every DataSourceInfo with the PSI element that describes it. DataSourceInfo gives
 * a name, a type and, for each connection setting, a list of candidate values, since one source
 * can offer several. DefaultDataSourceInfo is a plain holder: its fields are final, but it stores
 * the given lists as they are, without copying, so later changes made by the caller show through
 * its getters.
 */
package com.intellij.persistence;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

/** Written from its callers in this project: only the members that they use. Finds data sources described in a project's files. */
public abstract class DataSourceInfoProvider {
  /**
   * The extension point id; implementations are registered and looked up under this name.
   */
  public static final ExtensionPointName<DataSourceInfoProvider> EP_NAME = ExtensionPointName.create("com.intellij.database.dataSourceInfoProvider");

  /** The data sources found in the project, each with the element that describes it. */
  public abstract Collection<Pair<PsiElement, DataSourceInfo>> getDataSources(Project project);

  /** A data source found in a project file: its name and type, and the candidate values of its connection settings. */
  public interface DataSourceInfo {
    String getName();
    String getType();
    List<String> getDriverVariants();
    List<String> getUrlVariants();
    List<String> getUserNameVariants();
    List<String> getPasswordVariants();
    List<String> getDriverJarsVariants();
  }

  public static class DefaultDataSourceInfo implements DataSourceInfo {
    private final String myType;
    private final String myName;
    private final List<String> myDriverVariants;
    private final List<String> myUrlVariants;
    private final List<String> myUserNameVariants;
    private final List<String> myPasswordVariants;
    private final List<String> myDriverJarsVariants;

    /**
     * The type comes before the name here, the reverse of the getter order in DataSourceInfo, so
     * callers must not swap them; any argument, null included, is kept as passed.
     */
    public DefaultDataSourceInfo(String type, String name, List<String> driverVariants, List<String> urlVariants,
                                 List<String> userNameVariants, List<String> passwordVariants, List<String> driverJarsVariants) {
      myType = type;
      myName = name;
      myDriverVariants = driverVariants;
      myUrlVariants = urlVariants;
      myUserNameVariants = userNameVariants;
      myPasswordVariants = passwordVariants;
      myDriverJarsVariants = driverJarsVariants;
    }

    public String getName() { return myName; }
    public String getType() { return myType; }
    public List<String> getDriverVariants() { return myDriverVariants; }
    public List<String> getUrlVariants() { return myUrlVariants; }
    public List<String> getUserNameVariants() { return myUserNameVariants; }
    public List<String> getPasswordVariants() { return myPasswordVariants; }
    public List<String> getDriverJarsVariants() { return myDriverJarsVariants; }
  }
}
