/*
 * Dagger factory that creates a SympathyVoter whose fields are filled later by member injection.
 */
package poll;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class SympathyVoterFactory implements Factory<SympathyVoter> {
    public static SympathyVoter newInstance() {
        return new SympathyVoter();
    }
}
