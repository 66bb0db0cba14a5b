package org.jetbrains.plugins.ruby.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.jetbrains.plugins.remotesdk.VagrantSshConfig;
import com.jetbrains.plugins.remotesdk.VagrantUtil;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;
import start.Settings;

/**
 * The remote interpreter jobs as the start joins them, on the example project remote/project, whose SDK table names a
 * Ruby interpreter at localhost over SSH (user "tester", the SSH server .ci/run starts). The path mapping provider asks
 * the deployment server list, which the start refuses (it asks for the plug-in verification), so the jobs begin behind
 * that check: the test registers the server list and deployment options that project would have (none of its own).
 */
public class RemoteInterpreterJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final String PROJECT = "024_remote/src/test/resources/remote/project";
  private static Host host;
  private static Sdk sdk;
  private static WebServersConfigManager servers;
  private static PublishConfig options;

  @BeforeClass
  public static void start() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(new File(PROJECT).toPath());
    host.loadPlugins(RemoteInterpreterJobsTest.class.getClassLoader());
    servers = new WebServersConfigManager() {
      public List<WebServerConfig> getServers(boolean remoteOnly) {
        return Collections.emptyList();
      }

      public void setServers(List<WebServerConfig> servers) {
      }

      public void addServer(WebServerConfig server) {
      }
    };
    options = new PublishConfig(null) {
    };
    Extensions.registerExtension("com.intellij.applicationService", Collections.<String, String>emptyMap(), servers);
    Extensions.registerExtension("com.intellij.projectService", Collections.<String, String>emptyMap(), options);
    sdk = ProjectJdkTable.getInstance().findJdk("Remote: ruby at localhost");
  }

  @AfterClass
  public static void stop() {
    if (sdk != null) ProjectJdkTable.getInstance().removeJdk(sdk);
    Extensions.unregisterExtension("com.intellij.applicationService", servers);
    Extensions.unregisterExtension("com.intellij.projectService", options);
  }

  @Test
  public void remoteInterpreterIsLoadedAndItsVersionAndGemsRead() throws Exception {
    assertTrue(RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk));
    assertEquals("ssh://tester@localhost:22/usr/bin/ruby", ((RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData()).getFullInterpreterPath());
    OUT.reset();
    assertTrue(Actions.perform(host, "Ruby.ShowGemEnvironment", PROJECT + "/hello.rb"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("Sdk Version: ruby "));
    // the gem command ran on the host as its user
    assertTrue(out, out.contains("/home/tester/.local/share/gem"));
    OUT.reset();
    assertEquals(1, Settings.show(host, "Ruby SDK and Gems"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").matches("(?s).*list of \\d+: .*rake-.*"));
  }

  @Test
  public void scriptRunsThereThroughTheRubyRunConfiguration() throws Exception {
    OUT.reset();
    assertEquals(0, host.run(PROJECT + "/hello.rb"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("hello from tester, ruby "));
    assertTrue(out, out.contains("remote run: 1"));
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
