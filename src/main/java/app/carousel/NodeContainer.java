package app.carousel;

public interface NodeContainer {
    void accept(NodeVisitor visitor);

    void addChild(Node node);

    void clear();
}
