/*
 * Hilt entry point in the fragment component that injects a ChatQuotePromoFragment's members;
 * HiltFragmentBase.inject reaches it through the generated component.
 */
package app.chat;

@dagger.hilt.InstallIn(value = { dagger.hilt.android.components.FragmentComponent.class })
@dagger.hilt.codegen.OriginatingElement(topLevelClass = app.chat.ChatQuotePromoFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint()
public interface ChatQuoteInjector {

    void injectChatQuotePromo(@javax.annotation.Nonnull()
                              app.chat.ChatQuotePromoFragment fragment);
}
