package app.carousel;

/**
 * Takes one argument, the database, and deletes Feed rows of type 0 with id 9 whose item_type is
 * not 0.
 */
public final class FeedCleanupAction extends FunctionBase implements ActionFunction {
    public final static FeedCleanupAction instance = new FeedCleanupAction();

    public FeedCleanupAction() {
        super(1);
    }

    @Override
    public Object invoke(Object supportDatabase) {
        ((SupportDatabase) supportDatabase).execSQL("DELETE FROM Feed WHERE type = 0 AND id = 9 AND item_type != 0");
        return Unit.INSTANCE;
    }
}
