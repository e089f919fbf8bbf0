package validation;

import android.util.Patterns;

import java.util.regex.Pattern;

/** Local format checks of the e-mail and password typed at sign-up and in the account settings. */
public final class EmailValidator {
    public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    public static final Pattern passwordPattern = Pattern.compile(".{8,}");

    private EmailValidator() {
    }
}
