/*
 * Sends back-end requests over OkHttp and turns each reply into an OperationResult, blocking the
 * calling thread through retries and sleeps. executeRequest puts parameters in the query string or
 * a multipart POST, adds the app headers and loops with doubling pauses, waiting while offline,
 * deferring to a running re-auth and stopping on logout; these two flags are static and shared by
 * every instance. uploadFile sends one file in a single attempt, and the sendRequest wrappers pass
 * server warnings to the ClientCallback.
 */
package app.net;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.AppPreferences;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;

import timber.log.Timber;

/**
 * Sends API requests and file uploads to the back-end.
 *
 * <ul>
 *   <li>Builds the HTTP requests with the app headers.</li>
 *   <li>Executes API requests and uploads, retrying failed ones.</li>
 *   <li>Reports server and connectivity events to the {@link ClientCallback}.</li>
 * </ul>
 */
public class ApiClient {
    public HttpClientProvider httpClientProvider;
    public AnalyticsTracker analytics;
    private final ClientCallback callback;
    /**
     * Shared by all instances: while reauthInProgress is set, other requests are not sent and
     * their attempts are not counted; once logoutRequested is set, any later failed attempt of any
     * request returns -1 until resetFlags or a logout callback answering false clears it.
     */
    private static volatile boolean reauthInProgress, logoutRequested;
    private Context context;
    public SessionCookieManager sessionCookieManager;
    /**
     * Counts failed attempts across calls on this instance; any HTTP success resets it to 0,
     * whatever the errno, and reaching 9 ends the request with the bad-request limit.
     */
    private int badRequestCount = 0;
    public NetworkStatus connectivity;
    AppPreferences sessionState;

    int maxRetries = 20;
    /**
     * A budget of 200 ms online polls for re-auth waits, used up across iterations and calls; only
     * the logout branch of executeRequest puts it back to 5.
     */
    int reauthPollCount = 5;

    /**
     * Builds its own NetworkStatus from the context, which ApiClientInjector may replace; the
     * other dependencies start null and must be set before a request is sent.
     */
    public ApiClient(ClientCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.connectivity = new NetworkStatus(context);
    }

    public ClientCallback getCallback() {
        return callback;
    }

    public NetworkStatus getConnectivity() {
        return connectivity;
    }

    public OperationResult sendRequest(String url, ArrayList<NameValuePair> parameters, int errMes0rId,
                               int errMessageId, boolean isMultipart, String requestKey){
        // An id of 0 or below gives an empty default message, and errMes0rId is passed on as the
        // errno used when a reply carries none. A null or empty requestKey becomes "HTTP", which
        // matches none of the keys executeRequest treats specially.
        final String errMessage = errMessageId > 0 ? context.getResources().getString(errMessageId) : "";
        final String logKey = (requestKey == null || requestKey.isEmpty()) ? "HTTP" : requestKey;

        return sendRequestAndCheckWarnings(url, parameters, errMes0rId, errMessage, logKey, isMultipart);
    }

    public OperationResult sendRequestAndCheckWarnings ( String url, ArrayList<NameValuePair> parameters,
                                                        int expectingErrno, String errMessage, String requestKey, boolean allowMultipart) {
        OperationResult operationResult = executeRequest(url, parameters, expectingErrno, errMessage, requestKey, allowMultipart);
        // Only a non-empty "warn" string in the result's extras reaches onWarning; the result is
        // returned unchanged either way.
        if (operationResult.extras != null) {
            String warn = operationResult.extras.optString("warn", null);
            if (warn != null && !warn.isEmpty()) {
                callback.onWarning(warn);
            }
        }

        return operationResult;
    }

    public boolean isOnline() {
        return connectivity.isNetworkAvailable();
    }

    public void reset() { resetFlags(); }

    /**
     * Static and synchronized, so among callers of this method only one turns the flag from false
     * to true and gets true; the rest get false while it stays set.
     */
    private static synchronized boolean beginReauth() {
        if (reauthInProgress) {
            return false;
        }
        reauthInProgress = true;
        return true;
    }

    public void resetFlags() {
        logoutRequested =reauthInProgress = false;
    }

    /**
     * Отправка запроса с повторными попытками
     * @param url method url
     * @param parameters params
     * @param expectingErrno errno used when the response has none
     * @param actionRequested default error message
     * @return OperationResult
     */
    public OperationResult executeRequest(String url, ArrayList<NameValuePair> parameters, int expectingErrno,
                               String actionRequested, String requestKey, boolean allowMultipart) {
        //Создание url с помощью билдера
        final Uri.Builder builder = Uri.parse(url).buildUpon();

        String logParameters = "";
        //пытаемся сформировать строку для отправки
        MultipartBody.Builder multipartBuilder = null;
        //добавляем параметры в мультчасть или обычные короткие строки, если мультчасть не начинаем
        if (null != parameters) {
            // With allowMultipart every pair becomes a form field of one POST body, otherwise a
            // query parameter. The body builder is created only with the first pair, so a null or
            // empty list gives a plain GET even with allowMultipart.
            for (int i = 0; i < parameters.size(); i++) {
                if (allowMultipart) {
                    if (multipartBuilder == null) {
                        multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    }
                    multipartBuilder.addFormDataPart(parameters.get(i).getName(), parameters.get(i).getValue());
                    logParameters += parameters.get(i).getName() + "=" + parameters.get(i).getValue() + "&";
                } else {
                    builder.appendQueryParameter(parameters.get(i).getName(), parameters.get(i).getValue());
                }
            }
        }

        Timber.tag("TEST").w("builderOk.toString():%s", builder.build().toString());

        //Кидаем его в строку url
        String builtUrl = builder.build().toString();
            // The User-Agent is the resource string with a fixed suffix appended, and
            // Content-Language is the language of the first configured locale.
            Request.Builder requestBuilder =
                    new Request.Builder().url(builtUrl).addHeader("Referer", context.getResources().getString(R.string.REFERRER)).addHeader("User-Agent", context.getResources().getString(R.string.USER_AGENT) + "2.99.410").addHeader("Content-Language", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        if (allowMultipart && multipartBuilder != null) {
            requestBuilder.post(multipartBuilder.build());
        }
        Request okRequest = requestBuilder.build();


        sessionCookieManager.findCookie("ext_session");
        // Three counted attempts with pauses of 1, 2 and 4 seconds after each failure, about 7
        // seconds in all; offline waits and waits during a re-auth do not use up an attempt.
        int retries = 3;
        int sleepTime = 1;
        // выполняем - пытаемся выполнить запрос
        while (retries >= 1) {
            // A fresh Call each time, since an OkHttp Call can be executed only once.
            Call call = httpClientProvider.getClient().newCall(okRequest);

            if (call.isCanceled()) {
                return new OperationResult();
            }

            // When offline, onOffline fires and the thread polls once a second for up to 100
            // seconds; on reconnect it waits 2 more seconds and retries without using an attempt,
            // otherwise it returns errno 100. An interrupt during a one-second poll restores the
            // interrupt flag and returns an empty result.
            if (!connectivity.isNetworkAvailable()) {
                callback.onOffline();
                int offlinePauseCount = 100;

                while (offlinePauseCount-- > 0) {
                    if (isOnline()) {
                        try {Thread.sleep(2000);} catch (Exception e) {e.printStackTrace();}
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return new OperationResult();
                    }
                }

                if (!isOnline()) {
                    return new OperationResult(100, context.getResources().getString(R.string.err_no_internet), null);
                }

                continue;
            }

            ServerApi.connectionGoneShown = false;
            Response okResponse = null;
            // while re-auth is in progress only re-auth and logout requests are sent
            if (!reauthInProgress || "ra".equals(requestKey) || "lo".equals(requestKey)) {
                // If this block is skipped during another request's re-auth, okResponse stays null
                // and the loop goes to the waiting code without spending an attempt.
                String responseString = null;
                try {
                    okResponse = FirebasePerfOkHttpClient.execute(call);
                    if (okResponse.isSuccessful()) {

                        badRequestCount = 0;
                        responseString = okResponse.body().string();

                        if ("get".equals(requestKey)) {
                            return new OperationResult(0, "", responseString, null);
                        }

                        // A body that is not JSON throws here and is caught below, counting as a
                        // failed attempt.
                        JSONObject json = new JSONObject(responseString);
                        // A reply without errno takes expectingErrno: with expectingErrno 5 and a
                        // body of {}, errno is 5 and error falls back to actionRequested; with 0,
                        // the same body counts as success.
                        int errno = json.optInt("errno", expectingErrno);
                        String error = errno == 0 ? "" : json.optString("error", actionRequested);

                        // Re-auth requests get their reply back as is, so they never enter the
                        // re-auth or logout handling below.
                        if ("ra".equals(requestKey)) {
                            return new OperationResult(errno, error, responseString, json);
                        }

                        // onServerStub is skipped when the application status is -1, but the stub
                        // result is returned either way.
                        if (errno == 1000) {
                            if (callback != null) {
                                if (sessionState.getApplicationStatus() != -1) {
                                    callback.onServerStub();
                                }
                            }

                            return new OperationResult(1000, context.getResources().getString(R.string.err_works_on_server_stub), null);
                        }

                        // Only the caller that wins beginReauth runs onReauthRequested; if it
                        // returns true the request is sent again at once, with no pause and no
                        // attempt used. If it returns false, or another re-auth is running, errno
                        // 24 reaches the final else and is returned.
                        if (errno == 24 && beginReauth()) {
                            boolean hasAuthLoop = callback.onReauthRequested();
                            reauthInProgress = false;
                            if (hasAuthLoop) {
                                // выполняем повтор запроса
                                continue;
                            }
                        }
                        // Errno 1 with status 2 or more asks the callback to log out unless a
                        // re-auth is running. A true answer breaks the loop, ending in -1 with the
                        // connection-failed message; false counts as a failed attempt. Errno 1
                        // with a lower status is returned as is.
                        if (errno == 1 && sessionState.getApplicationStatus() >= 2) {
                            if (!reauthInProgress) {
                                reauthInProgress = true;
                                // logout user
                                logoutRequested = callback.onLogoutRequired();
                                reauthInProgress = false;
                                reauthPollCount = 5;
                                // break from the loop, no point in additional retries
                                if (logoutRequested) {
                                    break;
                                } else {
                                    // counted below as a failed attempt, with the usual back-off
                                }
                            }
                        } else if (errno == 23) {
                            // повторяем запрос
                        } else {
                            // Every other errno, 0 included, is returned with its JSON; errno 23
                            // alone is treated as a failed attempt and retried.
                            return new OperationResult(errno, error, responseString, json);
                        }
                    } else {
                        // The response is closed but kept, so the 502 and 400 check below can
                        // still read its status code.
                        Timber.tag("TEST").v("ERROR response:" + okResponse.message() + " response:" + okResponse.body());
                        okResponse.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Timber.tag("TEST").v("e.getMessage:%s", e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // While any re-auth is running the attempt is not counted, so the loop keeps going for
            // as long as the flag stays set.
            if (reauthInProgress) {
                Timber.tag("TEST").v("awaiting reauth");
            } else {
                retries--;
            }

            if (call.isCanceled()) {
                break;
            }

            // Only an HTTP 502 or 400 resets the stored server URL and the application base URL to
            // the resource default; exceptions leave okResponse null and skip this.
            if (null != okResponse && (okResponse.code() == 502 || okResponse.code() == 400)) {
                sessionState.resetServerUrl();
                LPApplication.baseUrl = context.getResources().getString(R.string.BASE_SERVER_API_URL);
            }

            if (!reauthInProgress) {
                // check whether the failed requests
                // exceed the allowed limit
                ++badRequestCount;
                // Three requests in a row each failing all three attempts reach 9 on the third
                // one's last attempt; it reports onBadRequestLimit, logs the URL and status
                // ("null" without a response) and returns -1. The counter is not reset here, so
                // each further failure repeats this until a success.
                if (badRequestCount >= 9) {
                    callback.onBadRequestLimit();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("response_code", String.valueOf(okResponse != null ? okResponse.code() : "null"));
                    analytics.logEventAll("bad_request_limit_excess", bundle);
                    return new OperationResult(-1, "", "", new JSONObject());
                }
            }


            if (logoutRequested) {
                Timber.tag("TEST").v("need logout - request cancelled");
                return new OperationResult(-1, "", "", new JSONObject());
            }
            // sleep and move to next loop
            try {
                Thread.sleep((long) ((sleepTime) * 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Doubles after every pause, including pauses whose attempt was not counted during a
            // re-auth, so those waits keep growing: 1, 2, 4, 8 seconds and on.
            sleepTime *= 2;

            if (reauthInProgress) {
                // while re-auth is in progress wait for the device to be online
                while (reauthPollCount-- > 0) {
                    // Polls only while offline and only from the shared budget; once it is spent,
                    // the loop moves on at once.
                    if (isOnline())
                        break;
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return new OperationResult(-1, context.getResources().getString(R.string.err_internet_failed), null);
    }

    /**
     * parameters holds name and value side by side, so its length must be even. A File value
     * becomes the upload, the last one winning, and at least one is required because
     * fileToSend.getName() is read below; other values are turned into strings with toString.
     */
    public OperationResult uploadFile(String url, Object[] parameters, int fileAddMode) {

        final Uri.Builder builder = Uri.parse(url).buildUpon();

        /** для строковых параметров создаём массив с текущими параметрами*/
        ArrayList<NameValuePair> mp = new ArrayList<>();
        File fileToSend = null;
        //добавляем в массив параметры
        for (int i = 0; i < parameters.length; i += 2) {
            if (parameters[i + 1] instanceof File) {
                fileToSend = (File) parameters[i + 1];
            } else {
                mp.add(new BasicNameValuePair(parameters[i].toString(), parameters[i + 1].toString()));
            }
        }
        Timber.tag("TEST").w("builderOk.toString():" + builder.build().toString());
        String photoName = "";
        String[] phax = {"", ""};
        // Of the string pairs, only "name" and the last "num" or "sys" pair are sent; with neither
        // of the latter, the second part has an empty field name and value.
        for (NameValuePair param: mp) {
            if (param.getName().equals("num") || param.getName().equals("sys")) {
                phax = new String[]{
                        param.getName(),
                        param.getValue()
                };
            } else if (param.getName().equals("name")) {
                photoName = param.getValue();
            }
        }
        // The file part is named "addfoto" when fileAddMode is 2 and "addfile" otherwise, and is
        // always labelled image/jpeg.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(Headers.of("Content-Disposition", "form-data; name=\"" + "name" + "\""), RequestBody.create(null, photoName)).addPart(Headers.of("Content-Disposition", "form-data; name=\"" + phax[0] + "\""), RequestBody.create(null, phax[1])).addPart(Headers.of("Content-Disposition", "form-data; name=\"" + (fileAddMode == 2 ? "addfoto" : "addfile") + "\"; filename=\"" + fileToSend.getName() + "\""), RequestBody.create(MediaType.parse("image/jpeg"), fileToSend)).build();

        //Кидаем его в строку url
        String builtUrl = builder.build().toString();

        Request okRequest = new Request.Builder()
                .url(builtUrl)
                .addHeader("Referer", context.getResources().getString(R.string.REFERRER))
                .addHeader("User-Agent", context.getResources().getString(R.string.USER_AGENT) + "2.99.410")
                .addHeader("Content-Language", context.getResources().getConfiguration().getLocales().get(0).getLanguage())
                .post(requestBody).build();

        Timber.tag("TEST").v("fileToSend:" + fileToSend.getName() + " photoName:" + photoName + " albumNumParameter:" + phax[0] + " albumNum:" + phax[1] + " request:" + okRequest.toString());

        sessionCookieManager.findCookie("ext_session");

        // One attempt only; after a failure the loop still pauses 1 second before returning the
        // connection-failed result.
        int retries = 1;
        int timeOut = 1;


        while (retries >= 1) {
            Call call = httpClientProvider.buildClient().newCall(okRequest);

            if (call.isCanceled()) {
                return new OperationResult();
            }

            if (!connectivity.isNetworkAvailable()) {
                Timber.tag("TEST").w("device is not online");

                // Unlike executeRequest, this does not wait for the network: it reports onOffline
                // only when the status is 2 or more and returns errno 100 right away.
                if (sessionState.getApplicationStatus() >= 2 && callback != null) {
                    callback.onOffline();
                }
                return new OperationResult(100, context.getResources().getString(R.string.err_no_internet), null);

            }
            String responseString;
            try {

                long roundTripTime = System.currentTimeMillis();

                Response okResponse = FirebasePerfOkHttpClient.execute(call);

                if (okResponse.isSuccessful()) {
                    responseString = okResponse.body().string();
                    Timber.tag("TEST").w((okResponse.isSuccessful() ? "fileToSend HTTP status: " + okResponse.code() + ", in " + (System.currentTimeMillis() - roundTripTime) + " ms, attempts " + retries + ",)" : "RESPONSE is NULL") + " URI " + okRequest.toString() + " ANSWER:" + responseString);
                    JSONObject json = new JSONObject(responseString);
                    // A reply without errno counts as -1 with the message "upload error".
                    int errno = json.optInt("errno", -1);
                    String error = errno == 0 ? "" : json.optString("error", "upload error");
                    // Not gated on the application status, unlike the stub handling in
                    // executeRequest.
                    if (errno == 1000) {
                        Timber.tag("TEST").w("work on server");
                        if (callback != null) {
                            callback.onServerStub();
                        }

                        return new OperationResult(1000, context.getResources().getString(R.string.err_works_on_server_stub), null);
                    }
                    //если ошибка нет авторизаци, идем на лoгаут
                    if (errno == 1
                            && sessionState.getApplicationStatus() >= 2) {
                        // Cancels every call on the getClient dispatcher before asking the
                        // callback to log out; its answer is ignored and the errno 1 result is
                        // still returned.
                        Timber.tag("TEST").v("fileToSend LPResponse.AUTH_REQUIRED:%s", sessionState.getApplicationStatus());

                        httpClientProvider.getClient().dispatcher().cancelAll();
                        callback.onLogoutRequired();
                    }
                    return new OperationResult(errno, error, responseString, json);
                }
                okResponse.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            Timber.tag("TEST").w("fileToSend HTTP FAILED:" + retries + " REQUEST URI " + okRequest.toString());
            retries--;

            // sleep and move to next loop
            try {
                Thread.sleep(timeOut * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeOut *= 2;

        }

        return new OperationResult(-1, context.getResources().getString(R.string.err_internet_failed), null);
    }


}
