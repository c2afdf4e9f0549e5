/*
 * Builds prompt cards for a prompt type and reports which types it can handle.
 */
package app.carousel;

public interface ItemResolver {
    public PromptCard createPrompt(final PromptType source, final PromptCard.Params options);

    public boolean isResolvable(final PromptType source);
}
