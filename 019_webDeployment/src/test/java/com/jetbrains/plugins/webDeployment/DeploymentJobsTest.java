package com.jetbrains.plugins.webDeployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.treeStructure.SimpleNode;
import com.jetbrains.plugins.webDeployment.actions.DownloadAction;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.actions.SyncLocalVsRemoteAction;
import com.jetbrains.plugins.webDeployment.actions.createproject.CreateWebProjectWizard;
import com.jetbrains.plugins.webDeployment.ui.AddServerDialog;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurable;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import javax.swing.JTable;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;
import com.intellij.ide.diff.DirDiffSettings;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.LocalItemDiffElement;
import com.jetbrains.plugins.webDeployment.ui.RemoteItemDiffElement;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeViewOptions;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * The deployment jobs as the start joins them, on a copy of the example project (deployment/project) whose settings
 * name an FTP and an SFTP server on this machine; the test starts both (user "tester", each with a folder of its own).
 * The start refuses the server list and the project's deployment options (they ask for the host's plug-in
 * verification, which refuses here), so the jobs begin behind that check: the test registers what those components
 * would have loaded from the project's .idea/webServers.xml and .idea/deployment.xml.
 */
public class DeploymentJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static Path project;
  private static Path ftpHome;
  private static Path sftpHome;
  private static FtpServer ftp;
  private static SshServer sftp;
  private static final List<WebServerConfig> SERVERS = new ArrayList<WebServerConfig>();
  private static PublishConfig config;

  @BeforeClass
  public static void start() throws Exception {
    project = Files.createTempDirectory("deployment-project");
    Path source = new File(DeploymentJobsTest.class.getResource("/deployment/project").toURI()).toPath();
    try (Stream<Path> files = Files.walk(source)) {
      for (Path file : (Iterable<Path>)files::iterator) {
        Path target = project.resolve(source.relativize(file).toString());
        if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
      }
    }
    for (Object e : settings("webServers.xml", "WebServers").getChildren("webServer")) {
      Element server = (Element)e;
      Element transfer = server.getChild("fileTransfer");
      WebServerConfig config = new WebServerConfig(server.getAttributeValue("id"));
      config.setName(server.getAttributeValue("name"));
      config.setUrl(server.getAttributeValue("url"));
      FileTransferConfig ftc = config.getFileTransferConfig();
      ftc.setAccessType(AccessType.valueOf(transfer.getAttributeValue("accessType")));
      ftc.setHost(transfer.getAttributeValue("host"));
      ftc.setPort(Integer.parseInt(transfer.getAttributeValue("port")));
      ftc.setUserName(transfer.getAttributeValue("userName"));
      ftc.setPassword(transfer.getAttributeValue("password"), true);
      ftc.setRootFolder(transfer.getAttributeValue("rootFolder"));
      SERVERS.add(config);
    }
    ftpHome = Files.createTempDirectory("ftp-home");
    sftpHome = Files.createTempDirectory("sftp-home");
    startFtp(SERVERS.get(0).getFileTransferConfig().getPort());
    startSftp(SERVERS.get(1).getFileTransferConfig().getPort());

    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(project);
    host.loadPlugins(DeploymentJobsTest.class.getClassLoader());
    Extensions.registerExtension("com.intellij.applicationService", Collections.<String, String>emptyMap(), new WebServersConfigManager() {
      public List<WebServerConfig> getServers(boolean remoteOnly) {
        return SERVERS;
      }

      public void setServers(List<WebServerConfig> servers) {
        List<WebServerConfig> saved = new ArrayList<WebServerConfig>(servers);
        SERVERS.clear();
        SERVERS.addAll(saved);
      }

      public void addServer(WebServerConfig server) {
      }
    });
    config = new Options(host.getProject());
    config.loadState(settings("deployment.xml", "PublishConfigData"));
    Extensions.registerExtension("com.intellij.projectService", Collections.<String, String>emptyMap(), config);
  }

  /** The project's deployment options; another project (the default one, a new one) gets options of its own. */
  private static class Options extends PublishConfig {
    private final Project myProject;

    Options(Project project) {
      super((PublishConfig)null);
      myProject = project;
    }
  }

  /** The component's element of the project's settings file, with $PROJECT_DIR$ expanded as the host does. */
  private static Element settings(String file, String component) throws Exception {
    String text = new String(Files.readAllBytes(project.resolve(".idea").resolve(file)), StandardCharsets.UTF_8)
      .replace("$PROJECT_DIR$", project.toString());
    Element root = new SAXBuilder().build(new java.io.StringReader(text)).getRootElement();
    for (Object child : root.getChildren("component")) {
      if (component.equals(((Element)child).getAttributeValue("name"))) return (Element)child;
    }
    throw new IllegalStateException(component);
  }

  private static void startFtp(int port) throws Exception {
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("localhost");
    listener.setPort(port);
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("tester");
    user.setPassword("secret");
    user.setHomeDirectory(ftpHome.toString());
    user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
    factory.getUserManager().save(user);
    CommandFactoryFactory commands = new CommandFactoryFactory();
    commands.addCommand("SITE_CHMOD", new SiteChmod());
    factory.setCommandFactory(commands.createCommandFactory());
    ftp = factory.createServer();
    ftp.start();
  }

  /** SITE CHMOD MODE PATH, as FTP servers on Unix take it: the test's FTP server sets the permissions of the file. */
  private static class SiteChmod extends AbstractCommand {
    public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) throws java.io.IOException, FtpException {
      session.resetState();
      String[] words = request.getArgument().split(" ", 3);
      FtpFile file = session.getFileSystemView().getFile(words[2]);
      int mode = Integer.parseInt(words[1], 8);
      StringBuilder rwx = new StringBuilder();
      for (int bit = 8; bit >= 0; bit--) rwx.append((mode & (1 << bit)) == 0 ? '-' : "rwx".charAt((8 - bit) % 3));
      Files.setPosixFilePermissions(((File)file.getPhysicalFile()).toPath(), PosixFilePermissions.fromString(rwx.toString()));
      session.write(new DefaultFtpReply(200, "SITE CHMOD command successful."));
    }
  }

  private static void startSftp(int port) throws Exception {
    sftp = SshServer.setUpDefaultServer();
    sftp.setHost("localhost");
    sftp.setPort(port);
    sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Files.createTempDirectory("sshd").resolve("host.ser")));
    sftp.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
    sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
    sftp.setFileSystemFactory(new VirtualFileSystemFactory(sftpHome));
    sftp.start();
    // the server's host key is known: a known-hosts file of its own names it
    Path knownHosts = Files.createTempFile("known_hosts", "");
    Files.write(knownHosts, ("[localhost]:" + port + " " + PublicKeyEntry.toString(
      sftp.getKeyPairProvider().loadKeys(null).iterator().next().getPublic()) + "\n").getBytes(StandardCharsets.UTF_8));
    SERVERS.get(1).getFileTransferConfig().setKnownHostsFile(knownHosts.toString());
  }

  @AfterClass
  public static void stop() throws Exception {
    if (ftp != null) ftp.stop();
    if (sftp != null) sftp.stop();
  }

  private static WebServerConfig server(String id) {
    return WebServersConfigManager.getInstance().findServer(id);
  }

  private static VirtualFile local(String path) {
    return LocalFileSystem.getInstance().findFileByIoFile(project.resolve(path).toFile());
  }

  /** Runs a transfer of the project's files as the deployment actions do; gives what it printed. */
  private static String transfer(WebServerConfig server, boolean upload, final String path) {
    final StringBuilder console = new StringBuilder();
    PublishConfig options = PublishConfig.getInstance(host.getProject());
    new TransferTask.ListBased(host.getProject(), upload, options, server, upload ? "Upload" : "Download", false, false, true,
                               ProjectDeploymentRevisionTracker.getInstance(host.getProject())) {
      protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
        List<VirtualFile> files = Collections.singletonList(local(path));
        return context.isServerSideModification() ? PublishActionUtil.scanFiles(context, files) : DownloadAction.scanFiles(context, files);
      }

      protected void print(String message, ConsoleViewContentType contentType) {
        console.append(message).append('\n');
      }
    }.queue();
    return console.toString();
  }

  @Test
  public void theConnectionOfEachServerIsTested() throws Exception {
    assertEquals("/", PublishUtils.testConnection(server("ftp-local"), null, "Test connection", false));
    assertEquals("/", PublishUtils.testConnection(server("sftp-local"), null, "Test connection", false));
  }

  private static final String[] IDS = {"ftp-local", "sftp-local"};

  /** The server's copy of the project's site/RELATIVE (the FTP server maps site to its root, the SFTP one to /www). */
  private static Path remote(String id, String relative) {
    return id.startsWith("ftp") ? ftpHome.resolve(relative) : sftpHome.resolve("www").resolve(relative);
  }

  @Test
  public void theRemoteBrowserListsTheServersFolders() throws Exception {
    for (String id : IDS) {
      Files.createDirectories(remote(id, "logs"));
      ServerTreeNode root = new ServerTreeNode(host.getProject(), server(id), config, true, FileTransferConfig.Origin.Default,
                                               new ServerTreeViewOptions() {
        public boolean isShowSize() { return false; }
        public boolean isShowTimestamp() { return false; }
        public boolean isShowPermissions() { return false; }
        public boolean isShowPermissionsAsNumber() { return false; }
        public boolean isHighlightSymlinks() { return false; }
        public boolean isHighlightMappings() { return false; }
        public boolean isHidden(FileName name) { return false; }
      });
      List<String> names = new ArrayList<String>();
      for (SimpleNode child : root.getChildren()) names.add(((ServerTreeNode)child).getPath().path);
      root.releaseConnection();
      assertTrue(id + names, names.contains(id.startsWith("ftp") ? "/logs" : "/www"));
    }
  }

  @Test
  public void aLocalFolderIsUploaded() throws Exception {
    for (String id : IDS) {
      String console = transfer(server(id), true, "site");
      assertTrue(console, Files.isRegularFile(remote(id, "index.html")));
      assertEquals(new String(Files.readAllBytes(project.resolve("site/css/style.css")), StandardCharsets.UTF_8),
                   new String(Files.readAllBytes(remote(id, "css/style.css")), StandardCharsets.UTF_8));
    }
  }

  /** The FTP server's excluded path is local (site/secret), the SFTP server's remote (/www/secret). */
  @Test
  public void excludedPathsAreSkipped() throws Exception {
    for (String id : IDS) {
      String console = transfer(server(id), true, "site");
      assertTrue(console, Files.isRegularFile(remote(id, "index.html")));
      assertFalse(console, Files.exists(remote(id, "secret")));
    }
    assertTrue(transfer(server("sftp-local"), true, "site").contains("Excluded: /www/secret"));
  }

  @Test
  public void permissionsAreSetOnUpload() throws Exception {
    config.setFilePermissions(0640);
    for (String id : IDS) {
      transfer(server(id), true, "site/css");
      assertEquals(id, "rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(remote(id, "css/style.css"))));
    }
  }

  @Test
  public void aFileChangedOnTheServerIsDownloaded() throws Exception {
    for (String id : IDS) {
      transfer(server(id), true, "site/index.html");
      Files.write(remote(id, "index.html"), ("<html><body>Changed on " + id + "</body></html>\n").getBytes(StandardCharsets.UTF_8));
      String console = transfer(server(id), false, "site/index.html");
      assertEquals(console, "<html><body>Changed on " + id + "</body></html>\n",
                   new String(Files.readAllBytes(project.resolve("site/index.html")), StandardCharsets.UTF_8));
    }
  }

  @Test
  public void aFileChangedOnTheServerSinceTheLastUploadIsAConflict() throws Exception {
    config.setPromptOnRemoteOverwrite(PublishConfig.PromptOnRemoteOverwrite.CHECK_TIMESTAMP);
    try {
      for (String id : IDS) {
        Files.write(project.resolve("site/css/style.css"), "body { color: blue; }\n".getBytes(StandardCharsets.UTF_8));
        transfer(server(id), true, "site/css/style.css");
        Path remote = remote(id, "css/style.css");
        Files.write(remote, "body { color: red; }\n".getBytes(StandardCharsets.UTF_8));
        Files.setLastModifiedTime(remote, FileTime.fromMillis(System.currentTimeMillis() + 60000));
        Files.write(project.resolve("site/css/style.css"), "body { color: green; }\n".getBytes(StandardCharsets.UTF_8));
        String console = transfer(server(id), true, "site/css/style.css");
        assertTrue(console, console.contains("File " + (id.startsWith("ftp") ? "" : "/www") + "/css/style.css was changed on the server"));
        assertEquals("body { color: red; }\n", new String(Files.readAllBytes(remote), StandardCharsets.UTF_8));
      }
    }
    finally {
      config.setPromptOnRemoteOverwrite(PublishConfig.PromptOnRemoteOverwrite.NONE);
    }
  }

  @Test
  public void aWrongPasswordIsReportedAsTheCodeReportsIt() throws Exception {
    WebServerConfig ftpWrong = server("ftp-local").clone();
    ftpWrong.getFileTransferConfig().setPassword("wrong", false);
    WebServerConfig sftpWrong = server("sftp-local").clone();
    sftpWrong.getFileTransferConfig().setPassword("wrong", false);
    try {
      PublishUtils.testConnection(ftpWrong, null, "Test connection", false);
      fail();
    }
    catch (FileSystemException e) {
      assertTrue(PublishUtils.isAuthFail(e));
      assertEquals("Could not login to FTP server on \"localhost\" as user \"tester\".", PublishUtils.getMessage(e, false));
    }
    try {
      PublishUtils.testConnection(sftpWrong, null, "Test connection", false);
      fail();
    }
    catch (FileSystemException e) {
      assertTrue(PublishUtils.isAuthFail(e));
      assertEquals("Auth fail", PublishUtils.getMessage(e, false));
    }
  }

  @Test
  public void aHostKeyNotInTheKnownHostsIsRefusedWhenTheUserDoesNotAcceptIt() throws Exception {
    WebServerConfig unknown = server("sftp-local").clone();
    unknown.getFileTransferConfig().setKnownHostsFile(Files.createTempFile("known_hosts", "").toString());
    try {
      // the stand-in's yes/no dialog answers no
      PublishUtils.testConnection(unknown, null, "Test connection", false);
      fail("connected to a host whose key the user did not accept");
    }
    catch (FileSystemException e) {
      assertEquals("reject HostKey: localhost", PublishUtils.getMessage(e, false));
    }
  }


  /** Names and sizes of the element's children (-1 for a folder). */
  private static java.util.Map<String, Long> children(com.intellij.ide.diff.DiffElement element) throws Exception {
    java.util.Map<String, Long> result = new java.util.TreeMap<String, Long>();
    for (com.intellij.ide.diff.DiffElement child : element.getChildren()) {
      result.put(child.getName(), child.isContainer() ? -1 : child.getSize());
    }
    return result;
  }

  @Test
  public void aSyncShowsTheDifferences() throws Exception {
    for (String id : IDS) {
      WebServerConfig server = server(id);
      transfer(server, true, "site");
      Files.write(remote(id, "index.html"), "<p>changed on the server</p>\n".getBytes(StandardCharsets.UTF_8));
      Files.write(remote(id, "robots.txt"), "User-agent: *\n".getBytes(StandardCharsets.UTF_8));
      DeploymentPathMapping mapping = config.getPathMappings(id).get(0);
      DirDiffSettings settings = new DirDiffSettings();
      settings.customSettings.put(SyncLocalVsRemoteAction.HIDE_EXCLUDED, true);
      RemoteConnection connection = RemoteConnectionManager.getInstance()
        .openConnection(host.getProject(), "Sync", server, FileTransferConfig.Origin.Default, null, null);
      try {
        RemoteItemDiffElement remote = new RemoteItemDiffElement(
          connection, server, server.findFile(connection.getFileSystem(), mapping.mapToDeployPath(local("site").getPath(), server)),
          host.getProject(), config, false, mapping, settings, false, true);
        LocalItemDiffElement local = new LocalItemDiffElement(local("site"), mapping, config, server, false, settings, false, host.getProject(), true);
        java.util.Map<String, Long> here = children(local);
        java.util.Map<String, Long> there = children(remote);
        assertEquals(Long.valueOf(Files.size(project.resolve("site/index.html"))), here.get("index.html"));
        assertEquals(id + there, Long.valueOf(Files.size(remote(id, "index.html"))), there.get("index.html"));
        assertTrue(there.toString(), there.containsKey("robots.txt") && !here.containsKey("robots.txt"));
        assertTrue(here.toString(), here.containsKey("css") && !here.containsKey("secret"));
      }
      finally {
        connection.release();
      }
    }
  }

  @Test
  public void aFullPathLocalElementOutsideTheProjectIsNamedByItsShortName() throws Exception {
    Path outside = Files.createTempDirectory("outside").resolve("notes.txt");
    Files.write(outside, new byte[0]);
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(outside.toFile());
    LocalItemDiffElement element = new LocalItemDiffElement(file, config.getPathMappings(IDS[0]).get(0), config, server(IDS[0]), false,
                                                            new DirDiffSettings(), true, host.getProject(), false);
    assertEquals("notes.txt", element.getName());
  }

  @Test
  public void aFullPathRemoteElementMappedOutsideTheProjectIsNamedByItsShortName() throws Exception {
    WebServerConfig server = server(IDS[1]);
    Files.createDirectories(remote(IDS[1], "."));
    Files.write(remote(IDS[1], "notes.txt"), new byte[0]);
    DeploymentPathMapping mapping = new DeploymentPathMapping(Files.createTempDirectory("outside").toString(), "/www", "/");
    PublishConfig options = new Options(host.getProject());
    options.setPathMappings(server.getId(), Collections.singletonList(mapping));
    RemoteConnection connection = RemoteConnectionManager.getInstance()
      .openConnection(host.getProject(), "Sync", server, FileTransferConfig.Origin.Default, null, null);
    try {
      RemoteItemDiffElement element = new RemoteItemDiffElement(
        connection, server, server.findFile(connection.getFileSystem(), new WebServerConfig.RemotePath("/www/notes.txt")),
        host.getProject(), options, false, mapping, new DirDiffSettings(), true, false);
      assertEquals("notes.txt", element.getName());
    }
    finally {
      connection.release();
    }
  }

  /** The component of the type inside root (a button or label by its text, else the first one). */
  private static <T extends Component> T find(Component root, Class<T> type, String text) {
    if (type.isInstance(root) && (text == null || text.equals(root instanceof AbstractButton ? ((AbstractButton)root).getText()
                                                                       : root instanceof JLabel ? ((JLabel)root).getText() : null))) {
      return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component child : ((Container)root).getComponents()) {
        T found = find(child, type, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The tree node of the server's item at path, listed from the root down and selected in the tree, as the user clicks it. */
  private static void select(ServerTree tree, String path) {
    SimpleNode node = (ServerTreeNode)((DefaultMutableTreeNode)tree.getModel().getRoot()).getUserObject();
    while (!((ServerTreeNode)node).getPath().path.equals(path)) {
      SimpleNode next = null;
      for (SimpleNode child : node.getChildren()) {
        String childPath = ((ServerTreeNode)child).getPath().path;
        if (path.equals(childPath) || path.startsWith(childPath + "/")) next = child;
      }
      if (next == null) fail(path);
      node = next;
    }
    tree.setSelectionPath(new TreePath(new DefaultMutableTreeNode(node)));
  }

  /** Performs the action as the host does, in the context of the component. */
  private static void perform(AnAction action, JComponent component) {
    AnActionEvent event = new AnActionEvent(null, DataManager.getInstance().getDataContext(component), "RemoteHostPopup", new Presentation());
    action.update(event);
    assertTrue(event.getPresentation().isEnabled());
    action.actionPerformed(event);
  }

  /** The action the component answers the key with, as the user presses it. */
  @SuppressWarnings("unchecked")
  private static AnAction shortcut(JComponent component, KeyStroke key) {
    for (AnAction action : (List<AnAction>)component.getClientProperty(AnAction.ACTIONS_KEY)) {
      for (Shortcut shortcut : action.getShortcutSet().getShortcuts()) {
        if (shortcut.equals(new KeyboardShortcut(key, null))) return action;
      }
    }
    throw new AssertionError(key);
  }

  @Test
  public void aProjectIsCreatedFromAServersFolder() throws Exception {
    Files.createDirectories(ftpHome.resolve("shop/img"));
    Files.write(ftpHome.resolve("shop/index.php"), "<?php echo 'shop';\n".getBytes(StandardCharsets.UTF_8));
    Files.write(ftpHome.resolve("shop/img/logo.txt"), "logo\n".getBytes(StandardCharsets.UTF_8));
    Path target = Files.createTempDirectory("new-projects").resolve("shop");
    CreateWebProjectWizard wizard = CreateWebProjectWizard.createInstance(host.getProject());
    find(wizard.getCurrentStepObject().getComponent(), AbstractButton.class,
         "Web server is on remote host, files are accessible via FTP/SFTP/FTPS.").doClick();
    assertTrue(wizard.doNextAction());
    JComponent step = wizard.getCurrentStepObject().getComponent();
    ((JTextField)find(step, JLabel.class, "Project name:").getLabelFor()).setText("shop");
    ((JTextField)find(step, JLabel.class, "Project local path:").getLabelFor()).setText(target.toString());
    assertTrue(wizard.doNextAction());
    find(wizard.getCurrentStepObject().getComponent(), AbstractButton.class, "Don't check HTTP connection to server").doClick();
    assertTrue(wizard.doNextAction());
    ServerTree tree = find(wizard.getCurrentStepObject().getComponent(), ServerTree.class, null);
    select(tree, "/shop");
    perform(shortcut(tree, KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.ALT_DOWN_MASK)), tree);
    assertTrue(wizard.doNextAction());
    wizard.show();
    assertTrue(wizard.isOK());
    assertEquals("<?php echo 'shop';\n", new String(Files.readAllBytes(target.resolve("index.php")), StandardCharsets.UTF_8));
    assertTrue(Files.isRegularFile(target.resolve("img/logo.txt")));
    Project[] open = ProjectManager.getInstance().getOpenProjects();
    Project created = open[open.length - 1];
    assertEquals("shop", created.getName());
    DeploymentPathMapping mapping = PublishConfig.getInstance(created).getPathMappings("ftp-local").get(0);
    assertEquals(target.toString() + " -> /shop", mapping.getLocalPath() + " -> " + mapping.getDeployPath());
  }

  @Test
  public void aRemotePathToggledExcludedIsSkippedOnUpload() throws Exception {
    WebServerConfig server = server("sftp-local");
    transfer(server, true, "site");
    ServerTreeNode root = new ServerTreeNode(host.getProject(), server, config, false, FileTransferConfig.Origin.Default, new ServerTreeViewOptions() {
      public boolean isShowSize() { return false; }
      public boolean isShowTimestamp() { return false; }
      public boolean isShowPermissions() { return false; }
      public boolean isShowPermissionsAsNumber() { return false; }
      public boolean isHighlightSymlinks() { return false; }
      public boolean isHighlightMappings() { return false; }
      public boolean isHidden(FileName name) { return false; }
    });
    ServerTree tree = new ServerTree(host.getProject(), server, root);
    WebServerTreeBuilder builder = WebServerTreeBuilder.createInstance(root, tree);
    AnAction toggle = ActionManager.getInstance().getAction("WebDeployment.ToggleExclusion");
    try {
      select(tree, "/www/css");
      perform(toggle, tree);
      Files.write(project.resolve("site/css/style.css"), "body { color: purple; }\n".getBytes(StandardCharsets.UTF_8));
      String console = transfer(server, true, "site");
      assertTrue(console, console.contains("Excluded: /www/css"));
      assertFalse(console, new String(Files.readAllBytes(sftpHome.resolve("www/css/style.css")), StandardCharsets.UTF_8).contains("purple"));
      perform(toggle, tree);
      assertFalse(config.getExcludedPaths("sftp-local").toString(), transfer(server, true, "site").contains("Excluded: /www/css"));
    }
    finally {
      builder.dispose();
      root.releaseConnection();
    }
  }

  /** Runs the job with the start's dialog form: each dialog shown is printed and answered with OK, the first one after typing answer. */
  private static String answering(String answer, Runnable job) throws Exception {
    ByteArrayOutputStream dialogs = new ByteArrayOutputStream();
    DialogWrapper.setOut(new PrintStream(dialogs, true, "UTF-8"));
    DialogWrapper.setAnswer(answer);
    try {
      job.run();
    }
    finally {
      DialogWrapper.setOut(null);
      DialogWrapper.setAnswer(null);
    }
    return dialogs.toString("UTF-8");
  }

  /** A server with no saved password asks for it: the answer logs in; a cancelled prompt cancels the upload. */
  @Test
  public void aServerWithNoSavedPasswordAsksForIt() throws Exception {
    for (String id : IDS) {
      final WebServerConfig server = server(id).clone();
      server.getFileTransferConfig().setPassword(null, false);
      final String[] console = new String[1];
      Files.deleteIfExists(remote(id, "css/style.css"));
      String dialogs = answering("secret", () -> console[0] = transfer(server, true, "site/css/style.css"));
      assertTrue(dialogs, dialogs.contains("dialog Log in to " + server.getName() + " (localhost)\nUser name:\ntester\nPassword:"));
      assertTrue(dialogs, dialogs.contains("-- typed 'secret'"));
      assertTrue(console[0], Files.isRegularFile(remote(id, "css/style.css")));

      WebServerConfig cancelled = server(id).clone();
      cancelled.getFileTransferConfig().setPassword(null, false);
      assertTrue(transfer(cancelled, true, "site/css/style.css").contains("Upload cancelled"));
    }
  }

  /**
   * A server added (AddServerDialog) and set up in the deployment settings: the connection tab, an advanced option
   * (FTP's passive mode, pressed in its dialog), a mapping whose server folder is chosen in the folder chooser, an
   * excluded path; applying saves it, and an upload uses it.
   */
  @Test
  public void aServerAddedInTheSettingsIsSavedAndUsedByAnUpload() throws Exception {
    Files.createDirectories(ftpHome.resolve("added"));
    final AddServerDialog add = new AddServerDialog(null, true);
    answering("added ftp", add::show);
    assertTrue(add.isOK());
    WebServerConfig added = add.getResult();
    DeploymentConfigurable settings = new DeploymentConfigurable(host.getProject(), added, true, 0);
    settings.createComponent();
    settings.reset();
    JComponent form = settings.getSelectedForm().createComponent();
    ((JTextField)find(form, JLabel.class, "FTP host:").getLabelFor()).setText("localhost");
    ((JTextField)find(form, JLabel.class, "Port:").getLabelFor()).setText(String.valueOf(server("ftp-local").getFileTransferConfig().getPort()));
    ((JTextField)find(form, JLabel.class, "User name:").getLabelFor()).setText("tester");
    ((JTextField)find(form, JLabel.class, "Password:").getLabelFor()).setText("secret");
    find(form, AbstractButton.class, "Save password").doClick();
    String advanced = answering(" ", () -> find(form, AbstractButton.class, "Advanced options...").doClick());
    assertTrue(advanced, advanced.startsWith("dialog Advanced Options"));
    JComponent mappings = (JComponent)((javax.swing.JTabbedPane)form).getComponentAt(1);
    ((TextFieldWithBrowseButton)find(mappings, JLabel.class, "Local path:").getLabelFor()).setText(project.resolve("site").toString());
    final TextFieldWithBrowseButton chooser = find(mappings, TextFieldWithBrowseButton.NoPathCompletion.class, null);
    String chosen = answering("/added", () -> chooser.getButton().doClick());
    assertTrue(chosen, chosen.contains("-- typed '/added'"));
    // the chooser's tree: the server's root, expanded, lists the server's folders; the typed folder is its node's path
    assertTrue(chosen, chosen.startsWith("dialog Choose Deployment Path on Server\n") && chosen.contains("\nadded ftp (localhost)\n")
                       && chosen.contains("\n  added\n"));
    assertEquals(chosen, "/added", chooser.getText());
    JComponent excludedPaths = (JComponent)((javax.swing.JTabbedPane)form).getComponentAt(2);
    find(excludedPaths, AbstractButton.class, "Add Local Path").doClick();
    JTable excluded = find(excludedPaths, JTable.class, null);
    find(excluded.getEditorComponent(), JTextField.class, null).setText(project.resolve("site/secret").toString());
    settings.apply();

    WebServerConfig saved = WebServersConfigManager.getInstance().findServer(added.getId());
    assertEquals("added ftp", saved.getName());
    assertTrue(saved.getFileTransferConfig().getAdvancedOptions().isPassiveMode());
    DeploymentPathMapping mapping = config.getPathMappings(saved.getId()).get(0);
    assertEquals(project.resolve("site") + " -> /added", mapping.getLocalPath() + " -> " + mapping.getDeployPath());
    assertEquals(project.resolve("site/secret").toString(), config.getExcludedPaths(saved.getId()).get(0).getPath());
    String console = transfer(saved, true, "site");
    assertTrue(console, Files.isRegularFile(ftpHome.resolve("added/css/style.css")));
    assertFalse(console, Files.exists(ftpHome.resolve("added/secret")));

    // the Remote Host combo's button opens the settings at the selected server's mappings, OK applies them again
    final com.jetbrains.plugins.webDeployment.ui.WebServerCombo combo = new com.jetbrains.plugins.webDeployment.ui.WebServerCombo(true, 1, false);
    combo.setProject(host.getProject());
    combo.reset(com.intellij.openapi.util.Pair.create(saved.getId(), saved.getName()));
    String edited = answering(null, () -> combo.getButton().doClick());
    assertTrue(edited, edited.startsWith("dialog Deployment\n") && edited.contains("Deployment path on server 'added ftp':\n") && edited.contains("\n/added\n"));
    assertEquals("/added", config.getPathMappings(saved.getId()).get(0).getDeployPath());
    assertTrue(WebServersConfigManager.getInstance().findServer(saved.getId()).getFileTransferConfig().getAdvancedOptions().isPassiveMode());
  }
}
