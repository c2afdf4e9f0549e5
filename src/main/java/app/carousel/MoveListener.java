package app.carousel;

public interface MoveListener extends SelectionListener {
    void onItemSwiped(ItemViewHolder holder, int direction);

    boolean canMove(int fromPosition, int toPosition);
}
