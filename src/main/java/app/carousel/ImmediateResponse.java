package app.carousel;

public final class ImmediateResponse extends ResponseResult {
    public final Object value;

    /**
     * Holds a result that already has its value; the field is fixed at construction.
     */
    public ImmediateResponse(Object value) {
        this.value = value;
    }
}
