/*
 * Empty generic class with type parameter D and no members.
 */
package app.carousel;

public class GenericPlaceholder<D> {}
