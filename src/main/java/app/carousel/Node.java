package app.carousel;

import java.util.HashMap;

public class Node {
    public void copyChildrenFrom(Node other, HashMap<Node, Node> copies) {
    }
}
