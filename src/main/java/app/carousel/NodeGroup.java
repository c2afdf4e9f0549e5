/*
 * Holds an ordered, growable array of child nodes, with childCount marking the used prefix.
 * addChild appends, and copyChildrenFrom rebuilds the list from another group through a
 * node-to-copy map. traverse visits every direct child before descending into each through
 * Traversal, and clear empties the array but keeps its capacity.
 */
package app.carousel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NodeGroup extends Node implements NodeContainer {
    /**
     * Capacity starts at 4 and doubles when full, so the fifth child grows the array to 8.
     */
    public Node[] children;
    public int childCount = 0;

    public NodeGroup() {
        this.children = new Node[4];
    }

    @Override
    public void copyChildrenFrom(Node other, HashMap<Node, Node> hashMap) {
        super.copyChildrenFrom(other, hashMap);
        NodeGroup nodeGroup = (NodeGroup) other;
        this.childCount = 0;
        // Children with no entry in the map come back null and are skipped by addChild, so the
        // copy can have fewer children than the source.
        for (int index = 0; index < nodeGroup.childCount; index++) {
            this.addChild(hashMap.get(nodeGroup.children[index]));
        }
    }

    @Override
    public void accept(NodeVisitor nodeVisitor) {
    }

    @Override
    public void addChild(Node node) {
        // valid node?
        if (node == this || node == null) {
            return;
        }

        // no space: increase capacity
        if (this.childCount + 1 > this.children.length) {
            this.children = Arrays.copyOf(this.children, this.children.length * 2);
        }

        // add child
        this.children[this.childCount] = node;
        this.childCount++;
    }

    public void traverse(ArrayList<TraversalVisitor> arrayList, int i,
            TraversalVisitor traversalVisitor) {
        // All direct children are visited before any of them is descended into, and each subtree
        // is then handled in insertion order.
        for (int index = 0; index < this.childCount; index++) {
            traversalVisitor.visit(this.children[index]);
        }
        for (int index = 0; index < this.childCount; index++) {
            Traversal.traverse(this.children[index], i, arrayList, traversalVisitor);
        }

    }

    @Override
    public void clear() {
        this.childCount = 0;
        // Nulling the slots drops references to removed nodes, while the array keeps its grown
        // size.
        Arrays.fill(this.children, null);
    }
}
