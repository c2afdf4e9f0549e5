// Stand-in for the in-app review library's Task; there is no review service here.
package app.carousel;

public final class Task {
}
