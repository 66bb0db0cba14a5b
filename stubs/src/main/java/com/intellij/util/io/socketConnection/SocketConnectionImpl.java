package com.intellij.util.io.socketConnection;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's socket connection: writes requests, reads responses on a thread and hands each to the handler of its
 * request (by id) or of its class.
 */
class SocketConnectionImpl<Request extends AbstractRequest, Response extends AbstractResponse> implements ClientSocketConnection<Request, Response> {
  private static final Timer ourTimer = new Timer("socket connection timeouts", true);

  private final String myHost;
  private final int myInitialPort;
  private final int myPortsNumberToTry;
  private final RequestResponseExternalizerFactory<Request, Response> myFactory;
  private final List<SocketConnectionListener> myListeners = new CopyOnWriteArrayList<SocketConnectionListener>();
  private final Map<Class<?>, AbstractResponseHandler<?>> myClassHandlers = new HashMap<Class<?>, AbstractResponseHandler<?>>();
  private final Map<Integer, AbstractResponseToRequestHandler<?>> myRequestHandlers = new HashMap<Integer, AbstractResponseToRequestHandler<?>>();
  private volatile ConnectionState myState = new ConnectionState(ConnectionStatus.NOT_CONNECTED);
  private volatile boolean myStopping;
  private volatile int myPort = -1;
  private Socket mySocket;
  private RequestWriter<Request> myWriter;

  SocketConnectionImpl(String host, int initialPort, int portsNumberToTry, RequestResponseExternalizerFactory<Request, Response> factory) {
    myHost = host;
    myInitialPort = initialPort;
    myPortsNumberToTry = portsNumberToTry;
    myFactory = factory;
  }

  @Override
  public void open() throws IOException {
    IOException last = null;
    InetAddress address = myHost == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(myHost);
    for (int port = myInitialPort; port < myInitialPort + myPortsNumberToTry; port++) {
      try {
        attach(new Socket(address, port), port);
        return;
      }
      catch (IOException e) {
        last = e;
      }
    }
    setState(new ConnectionState(ConnectionStatus.CONNECTION_FAILED, last == null ? null : last.getMessage(), null));
    throw last == null ? new IOException("no port to try") : last;
  }

  private void attach(Socket socket, int port) throws IOException {
    synchronized (this) {
      mySocket = socket;
      myPort = port;
      myWriter = myFactory.createRequestWriter(socket.getOutputStream());
    }
    final ResponseReader<Response> reader = myFactory.createResponseReader(socket.getInputStream());
    setState(new ConnectionState(ConnectionStatus.CONNECTED));
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Response response;
          while (!myStopping && (response = reader.readResponse()) != null) {
            dispatch(response);
          }
        }
        catch (IOException ignored) {
        }
        close();
      }
    }, "socket connection reader");
    thread.setDaemon(true);
    thread.start();
  }

  @SuppressWarnings("unchecked")
  private void dispatch(Response response) {
    if (response instanceof ResponseToRequest) {
      int id = ((ResponseToRequest)response).getRequestId();
      AbstractResponseToRequestHandler handler;
      synchronized (this) {
        handler = myRequestHandlers.get(id);
      }
      if (handler != null) {
        if (handler.processResponse(response)) {
          synchronized (this) {
            myRequestHandlers.remove(id);
          }
        }
        return;
      }
    }
    AbstractResponseHandler handler = null;
    synchronized (this) {
      for (Class<?> aClass = response.getClass(); aClass != null && handler == null; aClass = aClass.getSuperclass()) {
        handler = myClassHandlers.get(aClass);
      }
    }
    if (handler != null) {
      handler.processResponse(response);
    }
  }

  @Override
  public void startPolling() {
    setState(new ConnectionState(ConnectionStatus.WAITING_FOR_CONNECTION));
    ourTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (myStopping) {
          cancel();
          return;
        }
        try {
          open();
          cancel();
        }
        catch (IOException ignored) {
          setState(new ConnectionState(ConnectionStatus.WAITING_FOR_CONNECTION));
        }
      }
    }, 500, 500);
  }

  @Override
  public void close() {
    Socket socket;
    synchronized (this) {
      if (myStopping) return;
      myStopping = true;
      socket = mySocket;
      mySocket = null;
    }
    if (socket != null) {
      try {
        socket.close();
      }
      catch (IOException ignored) {
      }
    }
    setState(new ConnectionState(ConnectionStatus.DISCONNECTED));
  }

  @Override
  public boolean isStopping() {
    return myStopping;
  }

  @Override
  public int getPort() {
    return myPort;
  }

  @Override
  public ConnectionState getState() {
    return myState;
  }

  private void setState(ConnectionState state) {
    myState = state;
    for (SocketConnectionListener listener : myListeners) {
      listener.statusChanged(state.getStatus());
    }
  }

  @Override
  public void addListener(final SocketConnectionListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        myListeners.remove(listener);
      }
    });
  }

  @Override
  public void sendRequest(Request request) {
    sendRequest(request, null);
  }

  @Override
  public void sendRequest(Request request, AbstractResponseToRequestHandler<? extends Response> handler) {
    RequestWriter<Request> writer;
    synchronized (this) {
      if (handler != null) {
        myRequestHandlers.put(request.getId(), handler);
      }
      writer = myWriter;
    }
    if (writer == null) return;
    try {
      synchronized (writer) {
        writer.writeRequest(request);
      }
    }
    catch (IOException e) {
      close();
    }
  }

  @Override
  public void sendRequest(final Request request, AbstractResponseToRequestHandler<? extends Response> handler, int timeout, final Runnable timeoutAction) {
    sendRequest(request, handler);
    ourTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        synchronized (SocketConnectionImpl.this) {
          myRequestHandlers.remove(request.getId());
        }
        if (timeoutAction != null) {
          timeoutAction.run();
        }
      }
    }, timeout);
  }

  @Override
  public synchronized <R extends Response> void registerHandler(Class<R> responseClass, AbstractResponseHandler<R> handler) {
    myClassHandlers.put(responseClass, handler);
  }
}
