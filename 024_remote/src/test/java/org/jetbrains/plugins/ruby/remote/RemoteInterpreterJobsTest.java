package org.jetbrains.plugins.ruby.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.jetbrains.plugins.remotesdk.VagrantSshConfig;
import com.jetbrains.plugins.remotesdk.VagrantUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.ProjectDeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.actions.DownloadAction;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.vfs2.FileSystemException;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.rubyforge.debugcommons.RubyDebuggerProxy;

import start.Actions;
import start.Host;
import start.Settings;

/**
 * The remote interpreter jobs as the start joins them, on a copy of the example project remote/project, whose SDK table
 * names a Ruby interpreter at localhost over SSH (user "tester", the SSH server .ci/run starts) and whose deployment
 * settings map the project to /home/tester/project on that host. The path mapping provider reads the deployment server
 * list and options, which the start refuses (they ask for the plug-in verification), so the jobs begin behind that check:
 * the test registers what those components would have loaded from the project's settings (and takes it back after).
 */
public class RemoteInterpreterJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Path project;
  private static Host host;
  private static Sdk sdk;
  private static WebServerConfig server;
  private static WebServersConfigManager servers;
  private static PublishConfig options;

  @BeforeClass
  public static void start() throws Exception {
    project = Files.createTempDirectory("remote-project");
    Path source = new File("024_remote/src/test/resources/remote/project").toPath();
    try (Stream<Path> files = Files.walk(source)) {
      for (Path file : (Iterable<Path>)files::iterator) {
        Path target = project.resolve(source.relativize(file).toString());
        if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
      }
    }
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(project);
    host.loadPlugins(RemoteInterpreterJobsTest.class.getClassLoader());
    Element transfer = settings("webServers.xml", "WebServers").getChild("webServer").getChild("fileTransfer");
    server = new WebServerConfig("ssh-local");
    FileTransferConfig config = server.getFileTransferConfig();
    config.setAccessType(AccessType.SFTP);
    config.setHost(transfer.getAttributeValue("host"));
    config.setPort(Integer.parseInt(transfer.getAttributeValue("port")));
    config.setUserName(transfer.getAttributeValue("userName"));
    config.setPassword(transfer.getAttributeValue("password"), true);
    config.setRootFolder(transfer.getAttributeValue("rootFolder"));
    servers = new WebServersConfigManager() {
      public List<WebServerConfig> getServers(boolean remoteOnly) {
        return Collections.singletonList(server);
      }

      public void setServers(List<WebServerConfig> servers) {
      }

      public void addServer(WebServerConfig server) {
      }
    };
    options = new PublishConfig(null) {
    };
    options.loadState(settings("deployment.xml", "PublishConfigData"));
    // what another test registered for these services is not this project's
    for (String point : new String[]{"com.intellij.applicationService", "com.intellij.projectService"}) {
      for (Extensions.Entry entry : Extensions.getEntries(point)) {
        if (entry.instance instanceof WebServersConfigManager || entry.instance instanceof PublishConfig) Extensions.unregisterExtension(point, entry.instance);
      }
    }
    Extensions.registerExtension("com.intellij.applicationService", Collections.<String, String>emptyMap(), servers);
    Extensions.registerExtension("com.intellij.projectService", Collections.<String, String>emptyMap(), options);
    sdk = ProjectJdkTable.getInstance().findJdk("Remote: ruby at localhost");
    // the helpers upload (refused at the plug-in verification) copies the local helper folders to the interpreter's helpers
    // folder that the SDK table names, through a server made from the interpreter's data: the test copies the runs' helper so
    RubyRemoteSdkAdditionalData data = (RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData();
    WebServerConfig helpers = new WebServerConfig("helpers");
    helpers.setFileTransferConfig(RemoteSdkUtil.createFromRemoteSdkData(data));
    PublishConfig helpersOptions = new PublishConfig(null) {
    };
    List<DeploymentPathMapping> mappings = new ArrayList<DeploymentPathMapping>();
    for (PathMappingSettings.PathMapping mapping : RubyRemoteTransfer.getHelpersMappings(data).getPathMappings()) {
      mappings.add(new DeploymentPathMapping(mapping.getLocalRoot(), mapping.getRemoteRoot(), "/"));
    }
    helpersOptions.setPathMappings(helpers.getId(), mappings);
    String console = transfer(true, helpersOptions, helpers, new File(RubySupportLoader.getScriptFullPath("rb/exec_with_work_dir.rb")).toPath());
    assertTrue(console, console.contains("/home/tester/.rubymine_helpers/rb/exec_with_work_dir.rb"));
  }

  /** The component's element of the project's settings file, with $PROJECT_DIR$ expanded as the host does. */
  private static Element settings(String file, String component) throws Exception {
    String text = new String(Files.readAllBytes(project.resolve(".idea").resolve(file)), StandardCharsets.UTF_8)
      .replace("$PROJECT_DIR$", project.toString());
    for (Object child : new SAXBuilder().build(new StringReader(text)).getRootElement().getChildren("component")) {
      if (component.equals(((Element)child).getAttributeValue("name"))) return (Element)child;
    }
    throw new IllegalStateException(component);
  }

  @AfterClass
  public static void stop() {
    if (sdk != null) ProjectJdkTable.getInstance().removeJdk(sdk);
    Extensions.unregisterExtension("com.intellij.applicationService", servers);
    Extensions.unregisterExtension("com.intellij.projectService", options);
  }

  /** Uploads (or downloads) the project's file as the deployment actions do; gives what they printed. */
  private static String transfer(boolean upload, final String path) {
    return transfer(upload, options, server, project.resolve(path));
  }

  private static String transfer(boolean upload, PublishConfig options, WebServerConfig server, final Path file) {
    final StringBuilder console = new StringBuilder();
    new TransferTask.ListBased(host.getProject(), upload, options, server, upload ? "Upload" : "Download", false, false, true,
                               ProjectDeploymentRevisionTracker.getInstance(host.getProject())) {
      protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
        List<VirtualFile> files = Collections.singletonList(LocalFileSystem.getInstance().findFileByIoFile(file.toFile()));
        return context.isServerSideModification() ? PublishActionUtil.scanFiles(context, files) : DownloadAction.scanFiles(context, files);
      }

      protected void print(String message, ConsoleViewContentType contentType) {
        console.append(message).append('\n');
      }
    }.queue();
    return console.toString();
  }

  @Test
  public void remoteInterpreterIsLoadedAndItsVersionAndGemsRead() throws Exception {
    assertTrue(RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk));
    assertEquals("ssh://tester@localhost:22/usr/bin/ruby", ((RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData()).getFullInterpreterPath());
    OUT.reset();
    assertTrue(Actions.perform(host, "Ruby.ShowGemEnvironment", project.resolve("hello.rb").toString()));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("Sdk Version: ruby "));
    // the gem command ran on the host as its user
    assertTrue(out, out.contains("/home/tester/.local/share/gem"));
    OUT.reset();
    assertEquals(1, Settings.show(host, "Ruby SDK and Gems"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").matches("(?s).*list of \\d+: .*rake \\(.*"));
  }

  @Test
  public void aScriptCopiedThereRunsThroughTheRubyRunConfigurationWithItsPathMappedAndItsFileComesBack() throws Exception {
    String console = transfer(true, "hello.rb");
    OUT.reset();
    assertEquals(0, host.run(project.resolve("hello.rb").toString()));
    String out = OUT.toString("UTF-8");
    assertTrue(console + out, out.contains("hello from tester, ruby "));
    assertTrue(out, out.contains("remote run: 1"));
    assertTrue(out, out.contains("script: /home/tester/project/hello.rb"));
    Files.write(project.resolve("from_remote.txt"), new byte[0]);
    console = transfer(false, "from_remote.txt");
    assertEquals(console, "written by /home/tester/project/hello.rb\n", new String(Files.readAllBytes(project.resolve("from_remote.txt")), StandardCharsets.UTF_8));
  }

  @Test
  public void theLocalGemsCopyReleasesItsConnection() throws Exception {
    // here the copy stops at the plug-in verification (its options ask for it), after the connection is made
    Set<Thread> sessions = sshSessions();
    new RubyRemoteTransfer(host.getProject(), (RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData())
      .updateLocalGemsCopy(Collections.singletonList(new PathMappingSettings.PathMapping(Files.createTempDirectory("gems").toString(),
                                                                                         "/home/tester/project")));
    // the thread of a session made since ends soon after the session is released
    for (Thread thread : sshSessions()) {
      if (sessions.contains(thread)) continue;
      thread.join(5000);
      assertFalse(thread.getName(), thread.isAlive());
    }
  }

  /** The threads of the SSH sessions open here: jsch runs one for each. */
  private static Set<Thread> sshSessions() {
    return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Connect thread")).collect(Collectors.toSet());
  }

  @Test
  public void aRunWithAWorkingDirectoryGoesThroughTheHelperThere() throws Exception {
    String console = transfer(true, "work_dir.rb");
    OUT.reset();
    assertEquals(0, host.run(project.resolve("work_dir.rb").toString()));
    String out = OUT.toString("UTF-8");
    // the project's Ruby configurations run in the project's folder, mapped to the remote one (the SSH session starts in /home/tester)
    assertTrue(console + out, out.contains("working directory: /home/tester/project\n"));
  }

  @Test
  public void aWorkingDirectoryWithASpaceIsEnteredBeforeTheCommandRuns() throws Exception {
    Path dir = Files.createTempDirectory("work dir");
    dir.toFile().setReadable(true, false);
    dir.toFile().setExecutable(true, false);
    RubyRemoteSdkAdditionalData data = (RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData();
    GeneralCommandLine commandLine = new GeneralCommandLine("ruby", "-e", "puts Dir.pwd");
    commandLine.setWorkDirectory(dir.toString());
    JschProcess process = RemoteSdkUtil.createRemoteProcess(RubyRemoteProcessUtil.getSession(host.getProject(), data), data, commandLine,
                                                            false, false, true);
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    process.waitFor();
    assertEquals(dir.toRealPath() + "\n", out);
  }

  @Test
  public void theRemoteConsolesDebugSessionHearsAWholeOutputLineWithNumbers() throws Exception {
    RubyRemoteSdkAdditionalData data = (RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData();
    JschProcess process = RemoteSdkUtil.createRemoteProcess(RubyRemoteProcessUtil.getSession(host.getProject(), data), data,
                                                            new GeneralCommandLine("true"), false, false, true);
    RubyConsoleRemoteProcessHandler handler = new RubyConsoleRemoteProcessHandler(process, "irb");
    handler.setConsole(new RubyLanguageConsole(host.getProject(), "irb"));
    XDebugSession session = (XDebugSession)Proxy.newProxyInstance(XDebugSession.class.getClassLoader(), new Class[]{XDebugSession.class},
                                                                  (proxy, method, args) -> "getProject".equals(method.getName()) ? host.getProject() : null);
    RubyDebugProcess debug = new RubyDebugProcess(session, new RunProfileState(), null, new RubyDebuggerProxy(RubyDebuggerProxy.DebuggerType.RUBY_DEBUG),
                                                  10, null, null, null);
    final StringBuilder heard = new StringBuilder();
    handler.addProcessListener(debug.new DebugSessionController() {
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        heard.append(event.getText());
      }
    });
    handler.notifyTextAvailable("Fast Debugger (ruby-debug-ide 0.4.22) listens on localhost:1234\n", ProcessOutputTypes.STDOUT);
    process.destroy();
    assertEquals("Fast Debugger (ruby-debug-ide 0.4.22) listens on localhost:1234\n", heard.toString());
  }

  @Test
  public void aClonedInterpreterIsChangedWithoutTheOriginal() throws Exception {
    RubyRemoteSdkAdditionalData data = RubyRemoteSdkAdditionalData.loadRemote("ssh://tester@localhost:22/usr/bin/ruby", null, null);
    data.setHost("localhost");
    data.setUserName("tester");
    data.setInterpreterPath("/usr/bin/ruby");
    RubyRemoteSdkAdditionalData copy = (RubyRemoteSdkAdditionalData)data.clone();
    copy.setHost("example.org");
    copy.setUserName("other");
    copy.setInterpreterPath("/opt/ruby/bin/ruby");
    assertEquals("localhost tester /usr/bin/ruby", data.getHost() + " " + data.getUserName() + " " + data.getInterpreterPath());
    assertEquals("example.org other /opt/ruby/bin/ruby", copy.getHost() + " " + copy.getUserName() + " " + copy.getInterpreterPath());
    assertEquals(data.getHelpersPath(), copy.getHelpersPath());
  }

  @Test
  public void wrongPasswordIsReported() {
    RubyRemoteSdkAdditionalData data = RubyRemoteSdkAdditionalData.loadRemote("ssh://tester@localhost:22/usr/bin/ruby", null, null);
    data.setHost("localhost");
    data.setUserName("tester");
    data.setPassword("wrong");
    try {
      RubyRemoteProcessUtil.getSession(host.getProject(), data);
      fail();
    }
    catch (RemoteInterpreterException e) {
      // the stored password is offered again at each of the server's prompts until it gives up
      assertEquals("SSH_MSG_DISCONNECT: 2 Too many authentication failures ", e.getMessage());
    }
  }

  @Test
  public void vagrantSshConfigIsRead() throws Exception {
    VagrantSshConfig config = VagrantUtil.execSshConfigCommand(new File("024_remote/src/test/resources/remote/vagrant/vagrant").getAbsolutePath(),
                                                               "024_remote/src/test/resources/remote/vagrant");
    assertEquals("127.0.0.1 vagrant 2222 false true", config.getHost() + " " + config.getUser() + " " + config.getPort() + " "
                                                      + config.isPasswordAuthentication() + " " + config.isIdentitiesOnly());
  }
}
