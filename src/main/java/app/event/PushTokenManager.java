/*
 * Fetches the Firebase Cloud Messaging token and reports it to the server. requestToken asks
 * Firebase asynchronously, and a successful result goes through setToken. setToken stores the
 * token and, on the executor, queues it under the key fb_token through serverApi.queueSetNotify. A
 * failed task is dropped, and the last stored token is kept.
 */
package app.event;

import android.text.TextUtils;

import app.api.ServerApi;
import app.di.TaskExecutor;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

public class PushTokenManager {
    @Inject
    public ServerApi serverApi;
    @Inject
    public TaskExecutor executor;
    private String token;

    private void handleTokenTask(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        setToken((String) task.getResult());
    }

    private void saveToken() {
        String token = this.token;
        // A null or empty token is stored but never sent.
        if (!TextUtils.isEmpty(token)) {
            serverApi.queueSetNotify("fb_token", token);
        }
    }

    private void saveTokenAsync() {
        executor.execute(() -> saveToken());
    }

    public String getToken() {
        return token;
    }

    public void requestToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> handleTokenTask(task));
    }

    public void setToken(String token) {
        this.token = token;
        saveTokenAsync();
    }

    public String getToken2() {
        return getToken();
    }
}
