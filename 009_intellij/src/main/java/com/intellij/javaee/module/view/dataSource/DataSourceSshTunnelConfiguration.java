/*
 * Holds the settings of an SSH tunnel for a data source as immutable strings and flags.
 * deserialize reads them from named XML child elements, and serialize writes the same element
 * names back. createTunnel uses them with JSch: it connects to the proxy host as the user,
 * authenticates with either the decoded password or a private key with its decoded passphrase, and
 * forwards a local port to the remote host and port. Ports are kept as text and parsed only when
 * the tunnel is opened.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.util.PasswordUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.net.BindException;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlSerializer;

public class DataSourceSshTunnelConfiguration
{
    /**
     * Wrapping element written by serialize; deserialize reads the children of the node the reader
     * is on, so it expects to be positioned on this element.
     */
    public static final String ELEMENT_NAME = "ssh-properties";

    @NotNull
    private final String myProxyHost;
    @NotNull
    private final String myUser;
    @NotNull
    private final String myRemoteHost;
    @NotNull
    private final String myPassword;
    @NotNull
    private final String myPrivateKeyPath;
    @NotNull
    private final String myPassphrase;
    /**
     * Ports are stored as raw text and may be empty or non-numeric; createTunnel parses each one
     * with -1 as the fallback.
     */
    private final String myLocalPort;
    private final String myProxyPort;
    private final String myRemotePort;
    private final boolean myEnabled;
    /**
     * True selects password authentication; false selects the private key file unlocked with the
     * passphrase.
     */
    private final boolean myUsePassword;

    public DataSourceSshTunnelConfiguration(
        @NotNull final String proxyHost,
        @NotNull final String proxyPort,
        @NotNull final String user,
        @NotNull final String password,
        @NotNull final String privateKeyPath,
        @NotNull final String passphrase,
        @NotNull final String remoteHost,
        @NotNull final String remotePort,
        @NotNull final String localPort,
        final boolean enabled,
        final boolean usePassword)
    {
        myProxyHost = proxyHost;
        myUser = user;
        myPassword = password;
        myPrivateKeyPath = privateKeyPath;
        myPassphrase = passphrase;
        myProxyPort = proxyPort;
        myRemoteHost = remoteHost;
        myRemotePort = remotePort;
        myLocalPort = localPort;
        myEnabled = enabled;
        myUsePassword = usePassword;
    }

    public static DataSourceSshTunnelConfiguration deserialize(final HierarchicalStreamReader xmlReader)
    {
        // Defaults used for any element that is absent: empty strings, tunnel disabled, password
        // authentication.
        String proxyHost = "";
        String user = "";
        String password = "";
        String privateKeyPath = "";
        String passphrase = "";
        String remoteHost = "";
        String proxyPort = "";
        String remotePort = "";
        String localPort = "";
        boolean enabled = false;
        boolean usePassword = true;

        // Children are matched by name, so their order does not matter; unknown names are skipped,
        // and if a name repeats, the last value wins.
        while (xmlReader.hasMoreChildren())
        {
            xmlReader.moveDown();
            final String name = xmlReader.getNodeName();
            final String value = xmlReader.getValue();
            if ("proxy-host".equals(name))
            {
                proxyHost = value;
            }
            else if ("proxy-port".equals(name))
            {
                proxyPort = value;
            }
            else if ("user".equals(name))
            {
                user = value;
            }
            else if ("use-password".equals(name))
            {
                // The fallback is true, the same as the default above, so a value that cannot be
                // read leaves password authentication selected.
                usePassword = StringUtil.parseBoolean(value, true);
            }
            else if ("password".equals(name))
            {
                password = value;
            }
            else if ("passphrase".equals(name))
            {
                passphrase = value;
            }
            else if ("private-key-path".equals(name))
            {
                privateKeyPath = value;
            }
            else if ("remote-host".equals(name))
            {
                remoteHost = value;
            }
            else if ("remote-port".equals(name))
            {
                remotePort = value;
            }
            else if ("local-port".equals(name))
            {
                localPort = value;
            }
            else if ("enabled".equals(name))
            {
                enabled = StringUtil.parseBoolean(value, false);
            }
            // Each moveDown must be matched by a moveUp, otherwise the next hasMoreChildren call
            // would look inside the child just read.
            xmlReader.moveUp();
        }
        return new DataSourceSshTunnelConfiguration(
            proxyHost,
            proxyPort,
            user,
            password,
            privateKeyPath,
            passphrase,
            remoteHost,
            remotePort,
            localPort,
            enabled,
            usePassword);

    }

    @NotNull
    public String getProxyHost()
    {
        return myProxyHost;
    }

    @NotNull
    public String getUser()
    {
        return myUser;
    }

    @NotNull
    public String getProxyPort()
    {
        return myProxyPort;
    }

    @NotNull
    public String getRemoteHost()
    {
        return myRemoteHost;
    }

    @NotNull
    public String getRemotePort()
    {
        return myRemotePort;
    }

    @NotNull
    public String getPassword()
    {
        return myPassword;
    }

    @NotNull
    public String getPrivateKeyPath()
    {
        return myPrivateKeyPath;
    }

    @NotNull
    public String getPassphrase()
    {
        return myPassphrase;
    }

    @NotNull
    public String getLocalPort()
    {
        return myLocalPort;
    }

    public boolean isEnabled()
    {
        return myEnabled;
    }

    public boolean isUsePassword()
    {
        return myUsePassword;
    }

    public void createTunnel() throws JSchException
    {
        // A disabled configuration opens nothing and throws nothing.
        if (!isEnabled())
        {
            return;
        }
        JSch jsch = new JSch();
        // The proxy's host key is checked against the known_hosts file in the user's home
        // directory.
        jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");

        // The identity is registered on the JSch instance before the session is created, so key
        // authentication can use it; the stored passphrase is decoded first.
        if (!isUsePassword())
        {
            jsch.addIdentity(getPrivateKeyPath(), PasswordUtil.decodePassword(getPassphrase()));
        }
        // A non-numeric proxy port, for example an empty string, becomes -1 here.
        Session session =
            jsch.getSession(getUser(), getProxyHost(), StringUtil.parseInt(getProxyPort(), -1));
        if (isUsePassword())
        {
            session.setPassword(PasswordUtil.decodePassword(getPassword()));
        }
        java.util.Properties config = new java.util.Properties();
        // Only the host key policy is configured: "ask" for hosts not found in the known_hosts
        // file loaded above.
        config.put("StrictHostKeyChecking", "ask");
        session.setConfig(config);

        // The session must be connected before port forwarding can be requested on it.
        session.connect();

        try
        {
            // For example, local "5433", remote host "db" and remote port "5432" forward local
            // port 5433 through the proxy to db:5432. On success the session is left open and no
            // reference to it is kept.
            session.setPortForwardingL(
                StringUtil.parseInt(getLocalPort(), -1),
                getRemoteHost(),
                StringUtil.parseInt(getRemotePort(), -1));
        }
        catch (JSchException e)
        {
            // The session is closed on every forwarding failure, before the cause is examined.
            session.disconnect();
            // Only a BindException cause is swallowed, and the method then returns normally; every
            // other failure is rethrown to the caller.
            if (e.getCause() instanceof BindException)
            {
                ; // local port is already bound: the existing tunnel is used
            }
            else
            {
                throw e;
            }
        }
    }

    public void serialize(@NotNull final XmlSerializer serializer) throws IOException
    {
        // No namespace is used; values are written as stored and booleans as "true"/"false", which
        // deserialize parses back to the same settings.
        serializer.startTag(null, ELEMENT_NAME);

        serializer.startTag(null, "enabled").text(Boolean.toString(myEnabled)).endTag(null, "enabled");
        serializer.startTag(null, "proxy-host").text(myProxyHost).endTag(null, "proxy-host");
        serializer.startTag(null, "proxy-port").text(myProxyPort).endTag(null, "proxy-port");
        serializer.startTag(null, "user").text(myUser).endTag(null, "user");
        serializer.startTag(null, "use-password").text(Boolean.toString(myUsePassword)).endTag(null, "use-password");
        serializer.startTag(null, "password").text(myPassword).endTag(null, "password");
        serializer.startTag(null, "private-key-path").text(myPrivateKeyPath).endTag(null, "private-key-path");
        serializer.startTag(null, "passphrase").text(myPassphrase).endTag(null, "passphrase");
        serializer.startTag(null, "remote-host").text(myRemoteHost).endTag(null, "remote-host");
        serializer.startTag(null, "remote-port").text(myRemotePort).endTag(null, "remote-port");
        serializer.startTag(null, "local-port").text(myLocalPort).endTag(null, "local-port");

        serializer.endTag(null, ELEMENT_NAME);
    }
}
