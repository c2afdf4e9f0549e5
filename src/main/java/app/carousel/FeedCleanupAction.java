/*
 * Database callback that deletes Feed rows with type 0 and id 9 whose item_type is not 0, shared
 * through one instance.
 */
package app.carousel;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCleanupAction extends Lambda implements Function1 {
    public final static FeedCleanupAction instance = new FeedCleanupAction();

    public FeedCleanupAction() {
        super(1);
    }

    @Override
    public Object invoke(Object supportDatabase) {
        ((SupportSQLiteDatabase) supportDatabase).execSQL("DELETE FROM Feed WHERE type = 0 AND id = 9 AND item_type != 0");
        // Returns Unit because the Kotlin function type needs a value.
        return Unit.INSTANCE;
    }
}
