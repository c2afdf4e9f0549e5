// Stand-in for the in-app review library's ReviewInfo; there is no review service here.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
