package app.carousel;

public abstract class NodeVisitor {
}
