package app.carousel;

/**
 * Subclasses handle one node per visit call.
 */
public abstract class TraversalVisitor {
    public abstract void visit(Node node);
}
