package app.carousel;

/**
 * Creates a ScreenPresenter; note the constructor takes the host first and the scope second, the
 * reverse of invoke's arguments.
 */
public final class FactoryFunction extends FunctionBase implements BinaryFunction {
    public static final FactoryFunction INSTANCE = new FactoryFunction();

    public FactoryFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenScope scope = (ScreenScope) obj;
        InputScreenHost ui = (InputScreenHost) obj2;
        return new ScreenPresenter(ui, scope);
    }
}
