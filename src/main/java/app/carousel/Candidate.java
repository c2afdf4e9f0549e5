package app.carousel;

public interface Candidate {
}
