/*
 * Declares two boolean queries: whether something is active and whether it is hidden.
 */
package app.carousel;

public interface ShortcutStatus
{
	boolean isActive();

	boolean isHidden();
}
