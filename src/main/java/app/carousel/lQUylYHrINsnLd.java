package app.carousel;

public interface lQUylYHrINsnLd<T> {
}
