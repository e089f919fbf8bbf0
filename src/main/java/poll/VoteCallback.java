/*
 * SympathyVoter calls at most one of these per vote, always on the main thread.
 */
package poll;

import app.api2.OperationResult;

public interface VoteCallback {
    void onResult(OperationResult result);

    void onMessage(String message);
}
