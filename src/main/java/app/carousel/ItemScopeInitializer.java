package app.carousel;

/**
 * Lazy factory for an item's SessionController that runs on the holder's first read. The qualifier
 * and parameters are accepted but never stored.
 */
public final class ItemScopeInitializer extends LambdaBase implements Invocable {
    public final KoinComponentLike owner;

    @Override
    public final Object invoke() {
        Object controller;
        KoinComponentLike component = this.owner;

        // Resolve from the owner's own scope when it has one, else from the root scope.
        if (component instanceof ScopeOwner) {
            controller = ((ScopeOwner) component).getScope().resolve(ClassRefs.of(SessionController.class), null, null);
        } else {
            controller = component.getKoin().koin.rootScope.resolve(ClassRefs.of(SessionController.class), null, null);
        }

        return controller;

    }

    public ItemScopeInitializer(KoinComponentLike owner, LookupQualifier qualifier, Invocable parameters)  {
        super(0);
        this.owner = owner;
    }


}
