/*
 * Returns the default locale as a BCP 47 language tag, such as en-US.
 */
package unnamed;

import java.util.Locale;

public final class LanguageDefaults {
    public static String appLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
