package app.layout.dependency;

import app.geom.Edge;
import app.geom.EdgeCursor;
import app.geom.EdgeMap;
import app.geom.EntryList;
import app.geom.Graph;
import app.geom.LayoutNode2;
import app.geom.NodeCursor;
import app.geom.NodeIterator;
import app.layout.label.model.Direction;
import app.layout.label.model.LayoutModel;
import app.layout.nodes.ModelCursor;
import app.layout.nodes.ModelNode;
import app.util.Logger;

import java.util.Iterator;
import java.util.Vector;

/**
 * Builds a dependency graph between the segments of two NodeLists. The constructor links the two
 * sides, but graph and edgeMap exist only once initialize has run.
 */
public class DependencyBuilder
{
    public DependencyBuilder(NodeList l, NodeList r)
    {
        leftNodes    = l;
        rightNodes   = r;
        // Runs before setModel and initialize, so linking uses only the two lists, never the model
        // or the graph.
        linkSides();
    }


    public void setModel(LayoutModel lm)
    {
        model = lm;
    }


    /**
     * Gives one {start, end} Segment pair per edge still in the graph. Needs initialize first,
     * since graph is null until then.
     */
    public EntryList getPairs()
    {
        EntryList e = new EntryList();
        EdgeCursor cu = graph.w();
        while (cu.e())
        {
            Edge ed = cu.a();
            Segment st = getNode(ed.e());
            Segment en = getNode(ed.f());
            e.add(new Segment[]{st,en});
            cu.f();
        }
        return e;
    }


    /**
     * setModel must come first, because buildMatrix reads model without a null check.
     */
    public void initialize()
    {
        graph = new Graph();
        edgeMap = graph.B();

        //map nodes from leftNodes/rightNodes to the graph
        addNodes(leftNodes);
        addNodes(rightNodes);

        Logger.a(this,3,"-->> All Pair longest path");
        leftNodes.i();
        rightNodes.i();
        Logger.a(this,3,"-->> Init Dependency Graph");
        buildMatrix();
        Logger.a(this,5,describeDependencies());
    }


    /**
     * returns the segment joined to a mapped node.
     * @param node the mapped node
     */
    protected Segment getNode(LayoutNode2 node)
    {
        return (Segment)edgeMap.get(node);
    }


    /**
     * Check if both D-Segments can be separated.
     * @param d1 the first d-segment
     * @param d2 the second d-segments
     * @return true if one segment is separable of the other or vice versa.
     */
    protected boolean isSeparable(Segment d1,Segment d2)
    {
        boolean result = false;
        // Tests four side/argument combinations and stops at the first that returns true.
        result = leftNodes.b(d1,d2.g());
        if (!result)
            result = leftNodes.b(d2.h(),d1);
        if (!result)
            result = rightNodes.b(d2,d1.g());
        if (!result)
            result = rightNodes.b(d1.h(),d2);
        return result;
    }


    /**
     * Creates a list of possibilities how both d-Segments can be separated.
     * @param d1 the first d-segment
     * @param d2 the second d-segments
     * @return A vector containing possiblities to separate both d-Segments.
     */
    public Vector getPossibilities(Segment d1,Segment d2)
    {
        // At most four entries, one per check below, hence the capacity. Each check takes its
        // isSeparable counterpart's arguments in reverse order, and the Possibility is built in
        // isSeparable's order.
        Vector v = new Vector(4);
        boolean fail = false;

        //Wenn innerhalb von linker Seite trennbar
        fail = leftNodes.b(d2.g(),d1);
        if (!fail)
            v.addElement(new Possibility(d1,d2.g(),leftNodes));

        fail = leftNodes.b(d1,d2.h());
        if (!fail)
            v.addElement(new Possibility(d2.h(),d1,leftNodes));

        //Wenn innerhalb von rechter Seite trennbar
        fail = rightNodes.b(d1.g(),d2);
        if (!fail)
            v.addElement(new Possibility(d2,d1.g(),rightNodes));

        fail = rightNodes.b(d2,d1.h());
        if (!fail)
            v.addElement(new Possibility(d1.h(),d2,rightNodes));
        return v;
    }


    /**
     * Tries to separate both D-Segments if they are not allready separable
     * by adding a dependencies.
     * @param d1 the first d-segment
     * @param d2 the second d-segments
     * @return true if both d-segments could be separated.
     */
    protected boolean trySeparate(Segment d1,Segment d2)
    {
        Vector v = getPossibilities(d1,d2);

        // Applies a possibility only when exactly one exists. With two or more, nothing changes
        // and false is returned, so the edge stays in the graph.
        switch (v.size())
        {
        case 0:
            System.err.println("ERROR: No Possibilities to separate Segments: "+d1+" "+d2);
            return false;
        case 1:
            ((Possibility)v.firstElement()).a();
            return true;
        default:
            break;
        }
        return false;
    }

    //Builds the dependency graph from the segments joined by the model's nodes


    private void buildMatrix()
    {
        DependencyMatrix matrix = new DependencyMatrix(leftNodes.g(), rightNodes.g());

        Logger.a(this,3,"Init Dependency Matrix");

        EntryList leftSegments  = new EntryList();
        EntryList rightSegments = new EntryList();
        // Both arrays are indexed by Segment.c(), so c() must stay below its side's g(). They are
        // reset for every model node so that each segment is collected once per node.
        boolean[] rvisit      = new boolean[rightNodes.g()];
        boolean[] lvisit      = new boolean[leftNodes.g()];

        ModelNode o;
        LayoutNode2 on;
        Segment ls,rs;

        //for all layoutNodes
        ModelCursor cu = model.c();
        while (cu.e())
        {
            o = cu.a();
            leftSegments.clear();
            rightSegments.clear();
            for (int i=0; i<rvisit.length; i++)
                rvisit[i] = false;
            for (int i=0; i<lvisit.length; i++)
                lvisit[i] = false;

            //enumerate the links to this node
            EdgeCursor edg = o.a();
            while (edg.e())
            {
                on = ((Edge)edg.a()).e();
                //take the source of each edge and map it to its segments
                Segment dseg = rightNodes.a(on);
                if (!rvisit[dseg.c()])
                {
                    rightSegments.add(dseg);
                    rvisit[dseg.c()] = true;
                }
                dseg = leftNodes.a(on);
                if (!lvisit[dseg.c()])
                {
                    leftSegments.add(dseg);
                    lvisit[dseg.c()] = true;
                }
                edg.f();
            }

            Iterator li = leftSegments.iterator();
            while (li.hasNext())
            {
                ls = (Segment)li.next();
                Iterator ri = rightSegments.iterator();
                while (ri.hasNext())
                {
                    rs = (Segment)ri.next();
                    //set dependency in matrix
                    matrix.a(ls.c(),rs.c(),1);
                }
            }
            cu.f();
        }


        //every node's own left/right segment pair gets the value 0
        NodeCursor nc = model.a().v();
        LayoutNode2 n;
        while (nc.e())
        {
            n = nc.d();
            ls = leftNodes.a(n);
            rs = rightNodes.a(n);
            matrix.a(ls.c(),rs.c(),0);
            nc.f();
        }


        Graph dgraph = graph;

        EdgeCursor ec = dgraph.w();
        ec.i();
        //remove all edges from dgraph
        while (ec.e())
        {
            dgraph.a(ec.a());
            ec.g();
        }
        //proceed the matrix and create the edges out of the comparision

        for (Iterator li=leftNodes.e();li.hasNext();)
        {
            ls = (Segment)li.next();
            for (Iterator ri=rightNodes.e();ri.hasNext();)
            {
                rs = (Segment)ri.next();
                boolean can = (matrix.a(ls.c(),rs.c())==1);
                if (can)
                    dgraph.a(ls.a(),rs.a());
            }
        }

        //check if nodes can be separated either way
        boolean found = false;
        EdgeCursor cu2 = graph.w();
        // Drops edges whose segments are already separable; only the rest are left for
        // trySeparate.
        while (cu2.e())
        {
            Edge e = cu2.a();
            Segment a = getNode(e.e());
            Segment b = getNode(e.f());
            found = isSeparable(a,b);
            if (found)
                graph.a(e);
            cu2.f();
        }


        boolean taskMade = true;
        Logger.a(this,3,"Check for simple Extensions");

        // Repeats while a pass separated something. Each success removes an edge and none are
        // added here, so the number of passes is bounded by the edge count.
        while (taskMade)
        {
            taskMade = false;

            cu2 = graph.w();
            while (cu2.e())
            {
                Edge e = cu2.a();
                found = trySeparate(getNode(e.e()),getNode(e.f()));
                if (found)
                {
                    taskMade = true;
                    graph.a(e);
                }
                cu2.f();
            }
        }
    }


    //all D-Segments are mapped to LayoutNodes

    private void addNodes(NodeList nl)
    {
        Iterator i=nl.e();
        while (i.hasNext())
        {
            Segment o = (Segment)i.next();
            LayoutNode2 n = graph.i();
            o.c(n);
            edgeMap.a(n,o);
        }
    }


    public String describeDependencies()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Dependencies: ");
        for (NodeIterator i=getPairs().h(); i.e();)
        {
            Segment[] seg = (Segment[])i.j();
            sb.append(seg[0]+" -> "+seg[1]+"\n");
            i.f();
        }
        return sb.toString();
    }


    /**** Variables *****/

    /** The drawing */
    protected LayoutModel model;

    /**contains all d-Segments on left side **/
    protected NodeList  leftNodes;
    protected NodeList  rightNodes;

    /** The dependency graph */
    protected Graph graph;
    protected EdgeMap edgeMap;


    /****construction*****/

    public static int counter = 0;
    private void linkSides()
    {
        linkEdges(leftNodes,rightNodes);
        linkEdges(rightNodes,leftNodes);
    }


    /**
     * Each segment takes the target-side segments of the first two nodes from d.k(). linkSides
     * calls this both ways so both lists get linked.
     */
    private void linkEdges(NodeList sourceSide,NodeList targetSide)
    {
        Iterator i=sourceSide.e();
        while (i.hasNext())
        {
            Segment d = (Segment)i.next();
            LayoutNode2 n1,n2;
            NodeIterator it = d.k().h();
            n1=(LayoutNode2)it.j();
            it.i();
            n2=(LayoutNode2)it.j();
            d.a(targetSide.a(n1),targetSide.a(n2));
        }
    }


    /**
     * Sums the length differences between the end and start segments of all
     * edges flagged for the left or right side.
     */
    public static int computeExtraLength(LayoutModel model, NodeList shapeNodes,NodeList nodes)
    {
        int il = 0;
        EdgeCursor cu = model.a().w();
        while (cu.e())
        {
            Edge e = cu.a();
            if (model.i(e).a(Direction.LEFT))
            {
                Segment a = shapeNodes.a(e.e());
                Segment b = shapeNodes.a(e.f());
                il += b.l()-a.l();
            }
            if (model.i(e).a(Direction.RIGHT))
            {
                Segment a = nodes.a(e.e());
                Segment b = nodes.a(e.f());
                il += b.l()-a.l();
            }
            cu.f();
        }
        return il;
    }
}
