// Stand-in for the in-app review service interface; there is no review service here.
package app.carousel;

public interface InAppReviewService {
}
