// Stand-in for the Firebase component container; there is no Firebase here.
package com.google.firebase.components;

public interface ComponentContainer {
}
