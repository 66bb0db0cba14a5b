package com.intellij.util.graph;

import com.intellij.openapi.progress.ProgressIndicator;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for com.intellij.util.graph.GraphAlgorithms: plain searches over small graphs (no heuristics). */
public class GraphAlgorithms {
  private static final GraphAlgorithms ourInstance = new GraphAlgorithms();

  public static GraphAlgorithms getInstance() { return ourInstance; }

  /** The same nodes with every edge turned round. */
  public <Node> Graph<Node> invertEdgeDirections(final Graph<Node> graph) {
    return new Graph<Node>() {
      public Collection<Node> getNodes() { return graph.getNodes(); }
      public Iterator<Node> getIn(Node n) { return graph.getOut(n); }
      public Iterator<Node> getOut(Node n) { return graph.getIn(n); }
    };
  }

  /** The simple cycles through the node, each as the list of its nodes starting with the node. */
  public <Node> Set<List<Node>> findCycles(Graph<Node> graph, Node node) {
    Set<List<Node>> cycles = new LinkedHashSet<List<Node>>();
    for (List<Node> path : simplePaths(graph, node, null, Integer.MAX_VALUE, null)) {
      cycles.add(path.subList(0, path.size() - 1));
    }
    return cycles;
  }

  /** Up to k shortest simple paths from start to finish, shortest first. */
  public <Node> List<List<Node>> findKShortestPaths(Graph<Node> graph, Node start, Node finish, int k, ProgressIndicator indicator) {
    // Enumerates every simple path from start to finish before keeping k, so the cost grows with
    // all paths, unlike IntelliJ's, which searches only for the k shortest.
    List<List<Node>> paths = simplePaths(graph, start, finish, Integer.MAX_VALUE, indicator);
    paths.sort((a, b) -> a.size() - b.size());
    return new ArrayList<List<Node>>(paths.subList(0, Math.min(k, paths.size())));
  }

  /** The paths that pass no node twice. */
  public <Node> List<List<Node>> removePathsWithCycles(List<List<Node>> paths) {
    List<List<Node>> result = new ArrayList<List<Node>>();
    for (List<Node> path : paths) {
      if (new HashSet<Node>(path).size() == path.size()) result.add(path);
    }
    return result;
  }

  /** Simple paths from start to finish (finish null: back to start, a cycle). */
  private static <Node> List<List<Node>> simplePaths(Graph<Node> graph, Node start, Node finish, int limit, ProgressIndicator indicator) {
    List<List<Node>> result = new ArrayList<List<Node>>();
    Node target = finish == null ? start : finish;
    Deque<List<Node>> stack = new ArrayDeque<List<Node>>();
    List<Node> first = new ArrayList<Node>();
    first.add(start);
    stack.push(first);
    while (!stack.isEmpty() && result.size() < limit) {
      if (indicator != null && indicator.isCanceled()) break;
      List<Node> path = stack.pop();
      Node last = path.get(path.size() - 1);
      for (Iterator<Node> it = graph.getOut(last); it.hasNext(); ) {
        Node next = it.next();
        if (next.equals(target)) {
          List<Node> found = new ArrayList<Node>(path);
          found.add(next);
          result.add(found);
        }
        else if (!path.contains(next)) {
          List<Node> longer = new ArrayList<Node>(path);
          longer.add(next);
          stack.push(longer);
        }
      }
    }
    return result;
  }
}
