/*
 * ApiException subtype built from a Status, with the same message format.
 */
package app.task;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
