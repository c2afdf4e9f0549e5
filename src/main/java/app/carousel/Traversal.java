package app.carousel;

import java.util.ArrayList;

public final class Traversal {
    public static void traverse(Node node, int depth, ArrayList<TraversalVisitor> visitors, TraversalVisitor visitor) {
        // Only a NodeGroup is walked. Any other node returns at once without reaching the visitor.
        if (node instanceof NodeGroup) {
            ((NodeGroup) node).traverse(visitors, depth, visitor);
        }
    }
}
