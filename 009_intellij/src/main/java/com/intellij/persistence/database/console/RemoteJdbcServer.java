/*
 * Loads the driver class named by args[0], wraps the new instance in a dynamic proxy and passes
 * that proxy to RemoteServer.start. Every call through a proxy is forwarded by reflection to the
 * wrapped object. Whatever comes back is wrapped again when the method's declared return type is
 * one of the JDBC interfaces in SERVED, so the caller holds proxies rather than the driver's own
 * objects. Calls declared by RemoteResultSet are not forwarded; they are answered here by reading
 * the wrapped ResultSet.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.rmi.RemoteServer;
import com.intellij.persistence.jdbc.RemoteResultSet;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main class of the console's JDBC process (JdbcConsoleContextProvider.MAIN_CLASS): creates the driver class named
 * by its only argument, from the process's class path (the data source's driver libraries), and serves it as the
 * process's entry point. What the driver hands out (connections, statements, metadata, result sets) is served the
 * same way, and each result set is a RemoteResultSet too, giving its rows in chunks.
 */
public class RemoteJdbcServer {
  /**
   * Only return values whose declared type is in this list get wrapped; any other value, such as a
   * String or an int, passes through unchanged.
   */
  private static final List<Class<?>> SERVED = Arrays.<Class<?>>asList(
    Driver.class, Connection.class, Statement.class, PreparedStatement.class, CallableStatement.class, DatabaseMetaData.class, ResultSet.class);

  public static void main(String[] args) throws Exception {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    // Falls back to this class's loader when the thread has no context loader; passing true
    // initialises the class, so the driver's static initialisers run before the instance is made.
    Class<?> driverClass = Class.forName(args[0], true, loader == null ? RemoteJdbcServer.class.getClassLoader() : loader);
    // Needs an accessible no-argument constructor; any failure here propagates out of main.
    RemoteServer.start(serve(driverClass.getDeclaredConstructor().newInstance(), Driver.class));
  }

  private static Object serve(Object target, Class<?> type) {
    // Wrapping follows the declared return type, not the runtime class: a PreparedStatement
    // returned by a method declared to return Statement is served only as a Statement.
    if (target == null || !SERVED.contains(type)) return target;
    // Result sets also implement RemoteResultSet, so getObjects and scrollToPosition can be called
    // on the same proxy.
    Class<?>[] interfaces = type == ResultSet.class ? new Class<?>[]{ResultSet.class, RemoteResultSet.class} : new Class<?>[]{type};
    return Proxy.newProxyInstance(RemoteJdbcServer.class.getClassLoader(), interfaces, new Served(target));
  }

  private static class Served implements InvocationHandler {
    private final Object myTarget;

    Served(Object target) {
      myTarget = target;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // Any RemoteResultSet method other than getObjects is treated as scrollToPosition; both take
      // their arguments as Integers.
      if (method.getDeclaringClass() == RemoteResultSet.class) {
        ResultSet resultSet = (ResultSet)myTarget;
        return "getObjects".equals(method.getName()) ? getObjects(resultSet, (Integer)args[0]) : scrollToPosition(resultSet, (Integer)args[0], (Integer)args[1]);
      }
      if (method.getDeclaringClass() == Object.class) {
        // Equality and hash code follow the proxy's own identity and agree with each other;
        // toString and the other Object methods still reach the target.
        if ("equals".equals(method.getName())) return proxy == args[0];
        if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
      }
      try {
        // Arguments go to the target unchanged, and the result is wrapped again if its declared
        // type is served.
        return serve(method.invoke(myTarget, args), method.getReturnType());
      }
      catch (InvocationTargetException e) {
        // Rethrows the target's own exception, such as an SQLException, instead of the reflection
        // wrapper.
        throw e.getCause();
      }
    }

    /** Up to count rows from the current position, each row's values in column order. */
    private static List<Object[]> getObjects(ResultSet resultSet, int count) throws java.sql.SQLException {
      int columns = resultSet.getMetaData().getColumnCount();
      List<Object[]> rows = new ArrayList<Object[]>();
      // The count is checked before next(), so a count of 0 returns an empty list without moving
      // the cursor; a list shorter than count means the rows ran out.
      while (rows.size() < count && resultSet.next()) {
        Object[] row = new Object[columns];
        // JDBC columns are numbered from 1, so array slot i holds column i + 1.
        for (int i = 0; i < columns; i++) row[i] = resultSet.getObject(i + 1);
        rows.add(row);
      }
      return rows;
    }

    /** Moves past rows from..to (to == -1: up to the end); the number of the last row skipped. */
    private static int scrollToPosition(ResultSet resultSet, int from, int to) throws java.sql.SQLException {
      // Example: from 5 and to 7 start last at 4 and advance three rows, returning 7; if only one
      // row remains it returns 5, and if none remain it returns 4.
      int last = from - 1;
      while ((to == -1 || last < to) && resultSet.next()) last++;
      return last;
    }
  }
}
