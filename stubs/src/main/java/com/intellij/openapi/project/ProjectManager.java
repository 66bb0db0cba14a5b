package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.ProjectManager: only what this project calls, see stubs/README.md. */
public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();
  private final java.util.List<Project> myOpenProjects = new java.util.concurrent.CopyOnWriteArrayList<Project>();
  public static ProjectManager getInstance() { return ourInstance; }
  private final Project myDefaultProject = new Project();
  /** The project that holds the defaults of new projects. */
  public Project getDefaultProject() { return myDefaultProject; }
  public Project[] getOpenProjects() { return myOpenProjects.toArray(new Project[0]); }
  /** The host tells the manager of each project it opens. */
  public void projectOpened(Project project) { myOpenProjects.add(project); }
  /**
   * This stub keeps listeners but never calls them; IntelliJ calls them as projects open and
   * close.
   */
  private final java.util.List<ProjectManagerListener> myListeners = new java.util.concurrent.CopyOnWriteArrayList<ProjectManagerListener>();
  public void addProjectManagerListener(ProjectManagerListener listener) { myListeners.add(listener); }
  /**
   * This stub ignores the project; IntelliJ ties the listener to it.
   */
  public void addProjectManagerListener(Project project, ProjectManagerListener listener) { myListeners.add(listener); }
  public void removeProjectManagerListener(ProjectManagerListener listener) { myListeners.remove(listener); }
  public void removeProjectManagerListener(Project project, ProjectManagerListener listener) { myListeners.remove(listener); }
}
