package app.carousel;

public interface SessionController extends BaseController {

    boolean collapse(boolean animate);

    boolean removeItem(BottomSheetBase bottomSheetBase, boolean animate, RemoveOptions removeOptions);

    boolean isShowing();

    void setSheetObserver(SheetObserver<BottomSheetBase> observer);

    BottomSheetBase currentSheet();

    Object showSuspending(boolean animate, ActionFunction<? super SheetConfig.Builder, VoidResult> actionFunction,
            SuspendCallback<? super SessionResult> continuation);

    void present(boolean animate, RemoveOptions removeOptions,
            ActionFunction<? super SheetConfig.Builder, VoidResult> actionFunction);

    boolean closeSheet(SheetKey key, boolean animate);

    <ItemId> void editSelection(ActionFunction<? super SelectionState<ItemId>.Editor, VoidResult> action);

    void openSheet(SheetKey key);

    void updateRoute(Route route, boolean animate);

    void dispatchEvent(CarouselItem item, boolean animate);

    void clearItem(BottomSheetBase bottomSheetBase, RemoveOptions removeOptions);

    /**
     * Each helper takes the explicit arguments plus a mask n, where a set bit means use the
     * default for that parameter. The last Object argument is ignored.
     */
    final class DefaultImpls {

        public static void clearItem(SessionController sessionController, final BottomSheetBase bottomSheetBase, RemoveOptions removeOptions, int n, Object o) {
            // The mask is ignored here, and null is always passed in place of the given
            // removeOptions.
            sessionController.clearItem(bottomSheetBase, null);
        }

        public static void updateRoute(SessionController sessionController, Route route, boolean b, int n, Object o) {
            // Bit 0x2 marks animate as defaulted to true.
            if ((n & 0x2) != 0) {
                b = true;
            }
            sessionController.updateRoute(route, b);
        }

        public static void dispatchEvent(SessionController sessionController, CarouselItem item, boolean b, int n, Object o) {
            if ((n & 0x2) != 0) {
                b = true;
            }
            sessionController.dispatchEvent(item, b);
        }

        public static Object showSuspending(SessionController sessionController, boolean b, ActionFunction actionFunction, SuspendCallback continuation, int n, Object o) {
            // Bit 0x1 defaults animate to true.
            if ((n & 0x1) != 0) {
                b = true;
            }
            return sessionController.showSuspending(b, actionFunction, continuation);
        }

        public static void present(SessionController sessionController, boolean b, RemoveOptions removeOptions, ActionFunction actionFunction, int n, Object o) {
            if ((n & 0x1) != 0) {
                b = true;
            }
            // Bit 0x2 defaults removeOptions to null, separately from the animate bit 0x1.
            if ((n & 0x2) != 0) {
                removeOptions = null;
            }
            sessionController.present(b, removeOptions, actionFunction);
        }

        public static boolean removeItem(SessionController sessionController, BottomSheetBase bottomSheetBase, boolean b, RemoveOptions removeOptions, int n, Object o) {
            // Bit 0x1 nulls the sheet, and bit 0x4 nulls removeOptions. Bit 0x2 would be animate,
            // but it is left as passed.
            if ((n & 0x1) != 0) {
                bottomSheetBase = null;
            }
            if ((n & 0x4) != 0) {
                removeOptions = null;
            }
            return sessionController.removeItem(bottomSheetBase, b, removeOptions);
        }
    }
}
