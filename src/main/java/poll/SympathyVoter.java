/*
 * Sends a like vote on the injected executor and posts the outcome to the callback through the
 * main-thread handler; voteSympathy checks the argument count and schedules runVote.
 */
package poll;

import android.util.Log;

import javax.inject.Inject;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.util.MainHandlerHolder;

public class SympathyVoter{
    private static final String TAG = "e";

    @Inject
    public TaskExecutor executor;
    @Inject
    public ServerApi api;
    @Inject
    public MainHandlerHolder mainThread;

    /**
     * strings[1] and strings[2] must parse as integers; otherwise a NumberFormatException is
     * thrown on the executor thread and no callback runs.
     */
    private void runVote(String[] strings, VoteCallback callback) {
        OperationResult result = api.sendLikes(strings[0],Integer.valueOf(strings[1]),Integer.valueOf(strings[2]));
        // A success that carries an own_like string goes to onMessage; a success without it, and
        // any failure, goes to onResult.
        if (result.success&&callback!=null){
            String message=null;
            message = result.extras.optString("own_like",null);
            String finalMessage = message;
            mainThread.handler.post(() -> {
                if (finalMessage !=null){
                    callback.onMessage(finalMessage);
                }else{
                    callback.onResult(result);
                }
            });
            return;
        }
        if (callback!=null) {
            mainThread.handler.post(() -> callback.onResult(result));
        }
    }

    public void voteSympathy(VoteCallback callback, String... strings) {
        // runVote reads three parameters
        if (strings!=null&&strings.length>=3){
            executor.execute(() -> runVote(strings,callback));
        }else{
            Log.e(TAG,"voteSympathy: wrong parameters");
        }
    }
}
