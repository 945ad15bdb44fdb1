package result;

import com.google.ads.consent.ConsentStatus;

/**
 * The consent state the consent SDK answered with.
 */
public final class ConsentResult {

    public final ConsentStatus status;

    public ConsentResult(ConsentStatus status) {
        this.status = status;
    }
}
