/*
 * Collects the acceptors made for a registered attribute and answers reads by asking them in the
 * order they were added.
 */
package graphml.io;

import core.graph.DataAcceptor;
import core.graph.DataMap2;
import java.util.ArrayList;
import java.util.List;

/** The values read for a registered attribute: what the acceptors made for its keys hold. */
public class AttributeRegistration implements DataMap2 {
  private final List myAcceptors = new ArrayList();

  public void add(DataAcceptor acceptor) {
    myAcceptors.add(acceptor);
  }

  public Object get(Object element) {
    for (Object acceptor : myAcceptors) {
      // Acceptors that can't be read are skipped, and the first non-null value wins.
      Object value = acceptor instanceof DataMap2 ? ((DataMap2) acceptor).get(element) : null;
      if (value != null) return value;
    }
    return null;
  }
}
