package app.carousel;

public interface SuspendCollector<T> {
    Object collect(ValueCollector<? super T> collector, ResultCallback<? super EmptyResult> callback);
}
