package coop.nisc.android.core.server.response;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Groups of {@link LoginResponse} statuses.
 */
public final class LoginResponseStatuses {

    /**
     * The password is right but must be changed; the credentials are stored for that change.
     */
    public static final Collection<String> CHANGE_PASSWORD_RESPONSES =
            Collections.unmodifiableList(Arrays.asList("CHANGE_PASSWORD", "PASSWORD_EXPIRED"));

    /**
     * Failures counted towards the co-op's failed-login lockout limit.
     */
    public static final Collection<String> LOCKABLE_RESPONSES =
            Collections.unmodifiableList(Arrays.asList("INVALID_PASSWORD", "NO_ACCESS"));

    private LoginResponseStatuses() {
    }
}
