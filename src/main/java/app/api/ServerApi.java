/*
 * Wraps the app's server HTTP API: most public methods build a list of name/value parameters, or a
 * hand-built query string, and pass it through request, requestWithError and requestSigned, which
 * add a random api_token and hand the full URL to the ApiClient made in the constructor. ServerApi
 * is also that client's ClientCallback, so the client calls back into onReauthRequested,
 * onLogoutRequired, onOffline, onServerStub, onWarning and onBadRequestLimit to re-sign, log in
 * again or redirect the UI. The signed-in User is kept in currentUser, loaded lazily from the
 * ActiveAndroid database or from JSON saved in AppPreferences, and published through userLiveData.
 * Background work such as notify calls, catalog downloads and profile refreshes runs on the
 * injected TaskExecutor, while activity launches are posted to the main handler. The injected
 * public fields are not set by the constructor and must be assigned before any method that uses
 * them runs.
 */
package app.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api2.BalanceInfo;
import app.api2.OperationResult;
import app.attachment.Attachment;
import app.attachment.ImageAttachment;
import app.attachment.QuoteAttachment;
import app.attachment.StickerAttachment;
import app.blocks.BlockManager;
import app.blocks.ProfileSection;
import app.blocks.UserBlockField;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.category.Category;
import app.di.TaskExecutor;
import app.location.City;
import app.location.Country;
import app.location.Region;
import app.geo2.LocationTracker;
import app.mapping.ModelMapper;
import app.net.ApiClient;
import app.net.ClientCallback;
import app.net.HttpClientProvider;
import app.net.SessionCookieManager;
import app.payment.BillingManager;
import app.payment.PaymentService;
import app.push.ToastPresenter;
import app.users.actions.RequestUtils;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.MainHandlerHolder;

import com.activeandroid.sebbia.query.Delete;
import com.activeandroid.sebbia.query.Select;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.instacart.library.truetime.TrueTime;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlock;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.NoConnectionActivity;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.WorksOnServerStub;

import timber.log.Timber;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi implements ClientCallback {
    /**
     * Affiliate identifier sent on registration. When it is still null at that point, registerUser
     * fills it from the affiliate_id string resource if that resource is non-empty, so later
     * registrations reuse the cached value instead of reading the resource again.
     */
    public static String affiliateId;
    /**
     * Sent as affiliate_track on registration, and only when it is non-null.
     */
    public static String affiliateTrack;
    public static String firebaseUpi;
    public static String campaignSource;
    public static String campaignTerm;
    public static String campaignMedium;
    public static String referrer;
    /**
     * Points to the most recently constructed ServerApi; getInstance returns it, and building a
     * second instance replaces it.
     */
    public static ServerApi instance;

    /**
     * Runs background work: queued notify calls, profile refreshes, saving the user, payment
     * dictionary and catalog downloads.
     */
    public TaskExecutor executor;
    /**
     * Its handler runs activity launches, the one-second catalog retries and the shutdown step of
     * onBadRequestLimit on the main thread.
     */
    public MainHandlerHolder mainHandler;
    public Context context;
    public LocationTracker locationTracker;
    public ToastPresenter toaster;
    public HttpClientProvider httpClientProvider;
    public SessionCookieManager sessionCookieManager;
    public AnalyticsTracker analytics;
    public AppPreferences appPreferences;

    /**
     * Receives the current User whenever it is loaded from the database, refreshed from the server
     * or changed locally; postValue is used because most of these paths run on background threads.
     */
    public MutableLiveData userLiveData = new MutableLiveData();
    private static final String TAG = ServerApi.class.getSimpleName();
    private ApiClient httpClient;
    /**
     * Source of the api_token value that requestSigned adds to every signed request, a fresh
     * random long each time.
     */
    private Random random = new Random();
    /**
     * Set while refreshCurrentUser talks to the server, so an overlapping call returns at once
     * instead of sending a second a-myprofile request.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * The mapper builds the ApiClient with this object as its callback, so re-authentication,
     * offline and stub events raised by the client land in the on... methods below.
     */
    public ServerApi(ModelMapper modelMapper) {
        httpClient = modelMapper.map(this);
        instance = this;
    }

    /**
     * Cancels every queued and running call on the HTTP client's dispatcher; onServerStub uses it
     * before switching to the stub screen.
     */
    public void cancelAllRequests() {
        httpClientProvider.getClient().dispatcher().cancelAll();
    }

    /**
     * Passing 0 makes requestAuthTokenAt sign with the device clock first and fall back to network
     * time only if that fails.
     */
    public OperationResult requestAuthToken() {
        return requestAuthTokenAt(0);
    }

    /**
     * bonus=1 goes only when the user agreed to receive information, the captcha only as a
     * complete service and picture pair, and the password only when non-empty; a failure without
     * server text falls back to err_unknown.
     */
    public OperationResult changeEmail(String email, String password, boolean receiveInfoAgreement, String service, String captcha) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("email", email));

        if (receiveInfoAgreement) {
            parameters.add(new BasicNameValuePair("bonus", "1"));
        }

        if (service != null && captcha != null) {
            parameters.add(new BasicNameValuePair("cappic", captcha));
            parameters.add(new BasicNameValuePair("capserv", service));
        }

        if (!TextUtils.isEmpty(password)) {
            parameters.add(new BasicNameValuePair("password", password));
        }

        return requestWithError("a-emailchange/?", parameters, R.string.err_unknown, false);
    }

    /**
     * Signs the current time in seconds and sends it to a-appauth in signature mode "ra". A device
     * clock far from the server's makes the signature fail, so a failure with device time logs
     * auth_token_error with both times and calls this method once more with TrueTime's network
     * time. That second call has a non-zero time, so it counts as NTP and never retries again; any
     * exception on the way returns the first failure.
     */
    public OperationResult requestAuthTokenAt(long time) { // если 0, то время клиента
        boolean isNtp;
        if (time == 0) {
            // Milliseconds are divided by 1000 so the signed and sent time is in whole seconds.
            time = System.currentTimeMillis() / 1000;
            isNtp = false;
        } else {
            isNtp = true;
        }

        ArrayList parameters = new ArrayList();
        String strTime = String.valueOf(time);
        // The time string and version here are the same values sent below as time and ver, so the
        // signed text and the parameters stay in step; changing one without the other breaks the
        // match.
        String sign = AppUtils.md5("1android" + "lpmn" + strTime + "2.99.410" + "<SIGNATURE_SALT>"); //1android - код версии api, andoidlpmn - схема лпмн

        parameters.add(new BasicNameValuePair("ver", "2.99.410"));
        parameters.add(new BasicNameValuePair("os", "android"));
        parameters.add(new BasicNameValuePair("api", "1"));
        parameters.add(new BasicNameValuePair("time", strTime));
        parameters.add(new BasicNameValuePair("scheme", "lpmn"));
        parameters.add(new BasicNameValuePair("sig", sign));

        // resId 0 supplies no local fallback error text.
        OperationResult result = requestSigned("a-appauth?", parameters, 0, false, "ra");

        // A success, or any failure of the NTP attempt itself, ends the retries here.
        if (result.success || isNtp) {
            return result;
        } else {
            try {
                // retry with the NTP time
                TrueTime.build().initialize();
                Bundle params = new Bundle();
                // result.message is dereferenced here; a null message throws and lands in the
                // catch, which returns the first result without retrying.
                params.putString("answer", result.message.toString());
                params.putString("wrong_time", String.valueOf(time));
                params.putString("ntp_time", String.valueOf(TrueTime.now().getTime() / 1000));
                analytics.logEventAll("auth_token_error", params);
                return requestAuthTokenAt(TrueTime.now().getTime() / 1000);
            } catch (Exception e) {
                return result;
            }
        }
    }

    /**
     * comm is sent only when it has non-whitespace text, and then untrimmed.
     */
    public OperationResult sendComplaint(String login, int co, String comm) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", login));
        parameters.add(new BasicNameValuePair("co", String.valueOf(co)));

        if (comm != null && comm.trim().length() > 0) {
            parameters.add(new BasicNameValuePair("comm", comm));
        }

        return request("a-comp?", parameters, false);
    }

    /**
     * Stores the paywall source for analytics at once and sends the bot notification on the
     * executor; the returned code-0 result only means the task was queued, not that the server
     * accepted it.
     */
    public OperationResult queueBotNotify(PaywallSource paysource, final String botName, final String botType) {
        analytics.setPaywallInfo(paysource);
        executor.execute(() -> notifyPaysourceWithBot(botName, botType, paysource));
        return new OperationResult(0, null, null);
    }

    /**
     * Asks for a JSON response, and uses err_market_error as the fallback text; paysys is omitted
     * when empty.
     */
    public OperationResult submit3dsResult(String md, String paRes, String paySystem) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("md", md));
        parameters.add(new BasicNameValuePair("paRes", paRes));

        if (!TextUtils.isEmpty(paySystem)) {
            parameters.add(new BasicNameValuePair("paysys", paySystem));
        }

        return requestWithError("a-3dspay?", parameters, R.string.err_market_error, true);
    }

    /**
     * Maps the event code to a word in the query: 2 is submit, 10 is 3ds, 0 is show and any other
     * value is popup, so logCardEvent(5) requests a-addlog?section=cardssub&event=popup.
     */
    public OperationResult logCardEvent(int event) {
        StringBuilder parameters = new StringBuilder("a-addlog?section=cardssub&event=");

        switch (event) {
            case 2:
                parameters.append("submit");
                break;
            case 10:
                parameters.append("3ds");
                break;
            case 0:
                parameters.append("show");
                break;
            default:
                parameters.append("popup");
                break;
        }

        // No parameter list is passed, so requestSigned creates one just for the api_token.
        return request(parameters.toString(), null, false);
    }

    /**
     * Creates a group chat with the chat_create action; the caller's map tile is added when the
     * tracker has a location.
     */
    public OperationResult createGroupChat(final String name, final int colorIndex, final int pol, final int minAge, final int maxAge, final int coverId, final boolean priv, final int backgroundId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "chat_create"));
        parameters.add(new BasicNameValuePair("title", name));
        // color_id is one-based on the server side of this call, so colorIndex 0 goes as 1.
        parameters.add(new BasicNameValuePair("color_id", String.valueOf(colorIndex + 1)));

        if (coverId > 0) {
            parameters.add(new BasicNameValuePair("cover_id", String.valueOf(coverId)));
        }

        // A positive coverId wins; background_id goes only when coverId is exactly 0, so a
        // negative coverId sends neither.
        if (coverId == 0 && backgroundId > 0) {
            parameters.add(new BasicNameValuePair("background_id", String.valueOf(backgroundId)));
        }

        if (priv) {
            parameters.add(new BasicNameValuePair("private", "1"));
        }

        if (pol > 0) {
            parameters.add(new BasicNameValuePair("pol", String.valueOf(pol)));
        }

        // The age range goes only as a pair of positive bounds; one bound alone is dropped.
        if (minAge > 0 && maxAge > 0) {
            parameters.add(new BasicNameValuePair("bage", String.valueOf(minAge)));
            parameters.add(new BasicNameValuePair("tage", String.valueOf(maxAge)));
        }

        if (locationTracker.hasLocation()) {
            parameters.add(new BasicNameValuePair("x", String.valueOf(locationTracker.getTileX())));
            parameters.add(new BasicNameValuePair("y", String.valueOf(locationTracker.getTileY())));
        }

        return request("a-gchat?", parameters, false);
    }

    /**
     * Posts msg_new to a group chat; chat_id_to carries replyMessageId.
     */
    public OperationResult sendLanraVoMessage(final long chatId, final LanraVoMessage lanraVoMessage, final long replyMessageId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "msg_new"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("msg", lanraVoMessage.msg));
        parameters.add(new BasicNameValuePair("chat_id_to", String.valueOf(replyMessageId)));

        boolean containsAttachImage = false;
        // One counter numbers images and stickers together, and other attachment types are skipped
        // without using a number, so [image, quote, sticker] yields image1 and stick2.
        int id = 1;

        if (lanraVoMessage.attachList != null && lanraVoMessage.attachList.size() > 0) {
            for (Attachment attach : lanraVoMessage.attachList) {
                if (attach instanceof ImageAttachment) {
                    parameters.add(new BasicNameValuePair("image" + id, String.valueOf(((ImageAttachment) attach).getSize())));
                    containsAttachImage = true;
                    ++id;
                } else if (attach instanceof StickerAttachment) {
                    parameters.add(new BasicNameValuePair("stick" + id, String.valueOf(((StickerAttachment) attach).getStickerId())));
                    ++id;
                }
            }
        }

        // sys=7 is added once if any image was attached, however many there are.
        if (containsAttachImage) {
            parameters.add(new BasicNameValuePair("sys", String.valueOf(7)));
        }

        return request("a-gchat?", parameters, false);
    }

    /**
     * pol asks for the opposite sex to the user's: sexId 1 sends 2 and any other value sends 1.
     * The currentUser field is read directly, so the user must already be loaded, for example
     * through getCurrentUser.
     */
    public OperationResult addMeeting(int meetingId, int orientationId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "add"));
        parameters.add(new BasicNameValuePair("type", String.valueOf(meetingId)));
        parameters.add(new BasicNameValuePair("form", String.valueOf(orientationId)));
        parameters.add(new BasicNameValuePair("pol", String.valueOf(currentUser.sexId == 1 ? 2 : 1)));
        return request("a-meetings?", parameters, false);
    }

    /**
     * Sends a private message to userLogin through a-mapi; here quotes also take a number from the
     * shared attachment counter, so [quote, image] yields quote1 and image2.
     */
    public OperationResult sendChatMessage(String userLogin, ChatMessage msg, String captchaService, String captchaPictureId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("snd", userLogin));
        parameters.add(new BasicNameValuePair("msg", msg.message));

        // mid is sent only when positive.
        if (msg.mid > 0) {
            parameters.add(new BasicNameValuePair("mid", String.valueOf(msg.mid)));
        }

        // Only the service is checked; captchaPictureId is sent as given.
        if (captchaService != null && !captchaService.isEmpty()) {
            parameters.add(new BasicNameValuePair("cappic", captchaPictureId));
            parameters.add(new BasicNameValuePair("capserv", captchaService));
        }

        if (msg.attachList != null && msg.attachList.size() > 0) {
            int id = 1;

            for (Attachment attach : msg.attachList) {
                if (attach instanceof ImageAttachment) {
                    parameters.add(new BasicNameValuePair("image" + id, String.valueOf(((ImageAttachment) attach).getSize())));
                    ++id;
                } else if (attach instanceof StickerAttachment) {
                    parameters.add(new BasicNameValuePair("stick" + id, String.valueOf(((StickerAttachment) attach).getStickerId())));
                    ++id;
                } else if (attach instanceof QuoteAttachment) {
                    parameters.add(new BasicNameValuePair("quote" + id, String.valueOf(((QuoteAttachment) attach).getMessageId())));
                    ++id;
                }
            }
        }

        // For ad-supported messages, iphone carries the CRC32 of the text plus a fixed suffix as
        // an unsigned decimal from 0 to 4294967295; getBytes uses the platform default charset, so
        // the same text must encode the same way on the server side to match.
        if (msg.adSupported) {
            CRC32 crc = new CRC32();
            crc.update((msg.message + "<CRC_SALT>").getBytes());
            parameters.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));
        }

        return request("a-mapi/?", parameters, false);
    }

    /**
     * Registers a new account through a-register. It returns -2 with err_birthday_incorrect before
     * any network call when birthday does not parse as dd/MM/yyyy, and on success replaces the
     * server's result with a fresh default OperationResult, so callers get no server payload.
     */
    public OperationResult registerUser(String login, String password, String name, String birthday, String sex, String lookFor, Country country, Region region, City city, boolean addZero, String icWhy, double lon, double lat, String service, String captcha, String referral, boolean disableFdelay) {
        ArrayList parameters = new ArrayList();

        // addZero false adds regdevid=1; with addZero true nothing is sent for it.
        if (!addZero) {
            parameters.add(new BasicNameValuePair("regdevid", String.valueOf(1)));
        }

        // The referral value is sent under the email name.
        if (referral != null) {
            parameters.add(new BasicNameValuePair("email", referral));
        }

        if (service != null && captcha != null) {
            parameters.add(new BasicNameValuePair("cappic", captcha));
            parameters.add(new BasicNameValuePair("capserv", service));
        }

        // The wizard's password goes under the name a-logon reads it by; social sign-up passes none.
        if (!TextUtils.isEmpty(password)) {
            parameters.add(new BasicNameValuePair("password", password));
        }

        parameters.add(new BasicNameValuePair("name", name));
        parameters.add(new BasicNameValuePair("pol", sex));

        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31/02/2000 rolls
        // over into March instead of failing.
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = null;

        try {
            date = format.parse(birthday);
        } catch (Exception e) {
            // On a parse failure every input is written to the Crashlytics log before the
            // exception is recorded; date stays null and the check below returns.
            FirebaseCrashlytics.getInstance().log("nm:" + name + " sx:" + sex + " lr:" + lookFor + " soc:" + addZero + " p:" + icWhy + " c:" + country + " r:" + region + " cy:" + city + " l:" + lat + " ln:" + lon + " strBirthday:" + birthday);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "", e);
        }

        if (date == null) {
            return new OperationResult(-2, context.getString(R.string.err_birthday_incorrect), "createNewUser. birthday == null");
        }

        // Date keeps months from 0 and years minus 1900, hence the +1 and +1900: 05/03/1990 sends
        // bday 5, bmonth 3 and byear 1990.
        parameters.add(new BasicNameValuePair("bday", String.valueOf(date.getDate())));
        parameters.add(new BasicNameValuePair("bmonth", String.valueOf(date.getMonth() + 1)));
        parameters.add(new BasicNameValuePair("byear", String.valueOf(date.getYear() + 1900)));

        parameters.add(new BasicNameValuePair("looksex", lookFor));
        parameters.add(new BasicNameValuePair("purp", icWhy));

        if (country != null) {
            parameters.add(new BasicNameValuePair("country", String.valueOf(country.countryCode)));
        }

        if (region != null) {
            parameters.add(new BasicNameValuePair("region", String.valueOf(region.regionCode)));
        }

        if (city != null) {
            parameters.add(new BasicNameValuePair("city", String.valueOf(city.cityCode)));
        }

        parameters.add(new BasicNameValuePair("conditions", "1"));

        // The static value wins; otherwise a non-empty affiliate_id resource is cached into
        // affiliateId and sent, so the resource is only read until the field is set.
        if (affiliateId != null) {
            parameters.add(new BasicNameValuePair("affiliate_id", affiliateId));
        } else if (context.getResources().getString(R.string.affiliate_id).length() > 0) {
            try {
                affiliateId = context.getResources().getString(R.string.affiliate_id);
                parameters.add(new BasicNameValuePair("affiliate_id", affiliateId));
            } catch (Exception e) {
            }
        }

        if (affiliateTrack != null) {
            parameters.add(new BasicNameValuePair("affiliate_track", affiliateTrack));
        }

        parameters.add(new BasicNameValuePair("device_id", LPApplication.deviceId));

        if (analytics.getAdvertisingId() != null) {
            parameters.add(new BasicNameValuePair("gaid", analytics.getAdvertisingId()));
        }

        if (LPApplication.instanceId != null) {
            parameters.add(new BasicNameValuePair("firebaseupi", LPApplication.instanceId));
        }

        // iphone carries the CRC32 of the device id plus the fixed suffix, the same value
        // logonWithParams sends for a device-id login.
        CRC32 crc = new CRC32();
        crc.update((LPApplication.deviceId + "<CRC_SALT>").getBytes());
        parameters.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));

        // Coordinates go only when both are non-zero, so a point on the equator or the prime
        // meridian is not sent.
        if (lon != 0 && lat != 0) {
            parameters.add(new BasicNameValuePair("lon", String.valueOf(lon)));
            parameters.add(new BasicNameValuePair("lat", String.valueOf(lat)));
        }

        // disable_fdelay=1 is added only when the caller asks for it.
        if (disableFdelay) {
            parameters.add(new BasicNameValuePair("disable_fdelay", String.valueOf(1)));
        }

        OperationResult result = request("a-register?", parameters, false);
        if (result.success) result = new OperationResult();
        return result;
    }

    /**
     * A null source sends nothing yet still returns code 0; otherwise analytics is updated at once
     * and a-setnotify is sent on the executor.
     */
    public OperationResult sendPaysourceNotify(PaywallSource paysource) {
        if (paysource != null) {
            analytics.setPaywallInfo(paysource);
            executor.execute(() -> notifyPaysource(paysource));
        }
        return new OperationResult(0, null, null);
    }

    public OperationResult setPaywallSource(PaywallSource paysource) {
        return sendPaysourceNotify(paysource);
    }

    public OperationResult requestAccountUnfreeze() {
        return request("a-accdefreez?", null, false);
    }

    /**
     * Fire-and-forget: the returned code 0 only means the task was queued.
     */
    public OperationResult queueSetNotify(final String notifyKey, final String notifyValue) {
        executor.execute(() -> notifySetting(notifyKey, notifyValue));
        return new OperationResult(0, null, null);
    }

    /**
     * Sends the CRC32 of the current login plus the fixed suffix as iphone; getCurrentUser loads
     * the user first if needed.
     */
    public OperationResult requestAccountDelete() {
        CRC32 crc = new CRC32();
        crc.update((getCurrentUser().login + "<CRC_SALT>").getBytes());
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));
        return request("a-accdelreq?", parameters, false);
    }

    /**
     * Sends the stp hash with a fixed hold value of 10 through a-mapi.
     */
    public OperationResult requestHoldStatus(String hash) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("stp", hash));
        parameters.add(new BasicNameValuePair("hold", String.valueOf(10)));
        return request("a-mapi/?", parameters, false);
    }

    public OperationResult deleteMeeting(int meetingId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "del"));
        parameters.add(new BasicNameValuePair("id", String.valueOf(meetingId)));
        return request("a-meetings?", parameters, false);
    }

    /**
     * On success the local avatarPhotoId is updated to the chosen photo so the profile matches the
     * server without a reload.
     */
    public OperationResult setMainPhoto(Photo photo) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("foto", String.valueOf(photo.id)));

        OperationResult result = requestWithError("a-mainfoto?", parameters, R.string.err_cant_set_avatar, false);

        if (result.success) {
            getCurrentUser().avatarPhotoId = photo.id;
        }

        return result;
    }

    /**
     * Main-album photos are deleted by foto id through a-delfoto, other albums by album num and
     * photo nf through a-delfoto_s.
     */
    public OperationResult deletePhoto(Album album, Photo photo) {
        ArrayList parameters = new ArrayList();

        if (album.isMain) {
            parameters.add(new BasicNameValuePair("foto", String.valueOf(photo.id)));
        } else {
            parameters.add(new BasicNameValuePair("num", String.valueOf(album.id)));
            parameters.add(new BasicNameValuePair("nf", String.valueOf(photo.id)));
        }

        OperationResult result = requestWithError(album.isMain ? "a-delfoto?" : "a-delfoto_s?", parameters, R.string.err_cant_delete_photo, false);

        // After a successful delete the photo leaves the local album; if it was the avatar, the
        // first remaining photo becomes the avatar, or with an empty album the avatar is cleared
        // to id 0 and an empty URL.
        if (result.success) {
            album.deletePhotoById(photo.id);

            if (getCurrentUser().avatarPhotoId == photo.id) {
                if (album.photos.size() > 0) {
                    getCurrentUser().avatarPhotoId = album.photos.get(0).id;
                    getCurrentUser().avatarURL = album.photos.get(0).mUrl;
                } else {
                    getCurrentUser().avatarPhotoId = 0;
                    getCurrentUser().avatarURL = "";
                }
            }
        } else if (result.code == 2) {// фото уже удалено
            album.deletePhotoById(photo.id);
        }

        return result;
    }

    /**
     * Fills all of the user's albums from the response extras, only on success.
     */
    public OperationResult loadUserAlbums(OtherUser user) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", user.login));
        OperationResult result = request("a-photo?", parameters, false);

        if (result.success) {
            user.initAllAlbums(result.extras);
        }

        return result;
    }

    /**
     * Puts a photo of the current user into the trends, with a greeting.
     */
    public OperationResult sendUpNotice(int photoId, String greeting) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("image", String.valueOf(photoId)));
        parameters.add(new BasicNameValuePair("notice", greeting));

        return request("a-upnotify", parameters, false);
    }

    /**
     * Builds the query by hand from the section's field definitions, in the order their map yields
     * them, each value coming from the field's toQueryValue for the current user and the block's
     * matching attribute. On success the block replaces the cached one in the user's block map;
     * any exception while building or sending ends in -1 with err_internet_failed.
     */
    public OperationResult saveProfileBlock(UserBlock userBlock) {
        try {
            ProfileSection profileBlock = BlockManager.getBlocks().get(userBlock.name);
            StringBuilder url = new StringBuilder();
            url.append("a-edit/prof-").append(userBlock.name).append("?");

            ArrayList<UserBlockField> fields = new ArrayList<>(profileBlock.getFields().values());
            boolean first = true;

            for (UserBlockField field : fields) {
                // Puts & before every field but the first, so two fields give
                // a-edit/prof-<block>?a=x&b=y.
                if (!first) {
                    url.append("&");
                }

                UserBlockAttr userBlockAttr = userBlock.getAttribut(field.title);
                // Uses the currentUser field directly, so the user must already be loaded.
                url.append(field.title).append("=").append(field.toQueryValue(currentUser, userBlockAttr));
                first = false;
            }

            OperationResult result = request(url.toString(), null, false);

            if (result.success) {
                currentUser.getBlocksMap().put(userBlock.name, userBlock);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new OperationResult(-1, context.getString(R.string.err_internet_failed), "");
    }

    /**
     * Group codes below 10 go as gcl; any higher code is sent as gcl=0 with fid=3, so groupCode 12
     * requests gcl=0&fid=3.
     */
    public OperationResult fetchPagedList(int groupCode, int offset, int limit) {
        ArrayList parameters = new ArrayList();

        if (groupCode < 10) {
            parameters.add(new BasicNameValuePair("gcl", String.valueOf(groupCode)));
        } else {
            parameters.add(new BasicNameValuePair("gcl", "0"));
            parameters.add(new BasicNameValuePair("fid", "3"));
        }

        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        return request("a-mapi/?", parameters, false);
    }

    public OperationResult setInvisible(boolean invisible) {
        ArrayList parameters = new ArrayList();

        // true sends enable=1, false sends enable=0.
        parameters.add(new BasicNameValuePair("enable", String.valueOf(invisible ? 1 : 0)));

        return request("a-invisible?", parameters, false);
    }

    /**
     * Same cover and background rule as createGroupChat: background_id only when coverId is
     * exactly 0.
     */
    public OperationResult editGroupChat(long chatId, String name, int coverId, int backgroundId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("act", "chat_edit"));
        parameters.add(new BasicNameValuePair("title", name));

        if (coverId > 0) {
            parameters.add(new BasicNameValuePair("cover_id", String.valueOf(coverId)));
        }

        if (coverId == 0 && backgroundId > 0) {
            parameters.add(new BasicNameValuePair("background_id", String.valueOf(backgroundId)));
        }

        return request("a-gchat?", parameters, false);
    }

    public OperationResult fetchGuiData(String actKey) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("gui", actKey));
        return request("a-mapi/?", parameters, false);
    }

    public OperationResult sendLikes(String login, int count, int type) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", login));
        parameters.add(new BasicNameValuePair("likes", String.valueOf(count)));
        parameters.add(new BasicNameValuePair("num", String.valueOf(type)));

        return request("a-likes?", parameters, false);
    }

    /**
     * Sends the main profile block from the in-memory currentUser. The birth text must parse with
     * DateUtils.dotDateFormat, or -2 with err_birthday_incorrect comes back without a request; any
     * exception, including a null currentUser, ends in -1.
     */
    public OperationResult saveMainProfileData() {
        try {
            ArrayList parameters = new ArrayList();
            parameters.add(new BasicNameValuePair("name", currentUser.name));
            parameters.add(new BasicNameValuePair("nick", currentUser.nick));
            parameters.add(new BasicNameValuePair("pol", String.valueOf(currentUser.sexId)));
            parameters.add(new BasicNameValuePair("orient", String.valueOf(currentUser.orientId)));
            parameters.add(new BasicNameValuePair("country", String.valueOf(currentUser.countryId)));
            parameters.add(new BasicNameValuePair("region", String.valueOf(currentUser.regionId)));
            parameters.add(new BasicNameValuePair("city", String.valueOf(currentUser.cityId)));
            Date date = DateUtils.parseDate(currentUser.birth, DateUtils.dotDateFormat);
            if (date == null) {
                return new OperationResult(-2, context.getString(R.string.err_birthday_incorrect), "editMainBlock. birthday == null");
            }

            // Same zero-based month and 1900-based year conversion as registerUser.
            parameters.add(new BasicNameValuePair("bday", String.valueOf(date.getDate())));
            parameters.add(new BasicNameValuePair("bmonth", String.valueOf(date.getMonth() + 1)));
            parameters.add(new BasicNameValuePair("byear", String.valueOf(date.getYear() + 1900)));

            StringBuilder url = new StringBuilder();
            url.append("a-edit/prof-").append("main").append("?");

            return request(url.toString(), parameters, false);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return new OperationResult(-1, context.getString(R.string.err_internet_failed), "");
        }
    }

    /**
     * When a signature is given, it goes through RequestUtils.checksum under a name built from the
     * album id, e.g. ap4 for album 4. On success the album is filled by
     * AbstractUser.initCurrentAlbum and its result is returned instead of the request's.
     */
    public OperationResult loadAlbumPhotos(OtherUser user, Album album, String signatureServerProperty) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", user.login));
        parameters.add(new BasicNameValuePair("num", String.valueOf(album.id)));

        if (signatureServerProperty != null) {
            parameters.add(new BasicNameValuePair("ap" + album.id, RequestUtils.checksum(signatureServerProperty)));
        }

        OperationResult result = request("a-photo?", parameters, false);
        return result.success ? AbstractUser.initCurrentAlbum(album, result.extras) : result;
    }

    /**
     * On success the local album cover id and URL switch to the chosen photo.
     */
    public OperationResult setAlbumThumbnail(Album album, Photo photo) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("num", String.valueOf(album.id)));
        parameters.add(new BasicNameValuePair("nf", String.valueOf(photo.id)));

        OperationResult result = requestWithError("a-tumb?", parameters, R.string.err_cant_set_thumbnail, false);

        if (result.success) {
            album.cover_id = photo.id;
            album.cover = photo.mUrl;
        }

        return result;
    }

    /**
     * Runs on the executor and returns at once. Both flag sets are expanded over 7 bits by
     * RequestUtils.buildFlagParams into the query string, and the empty list still gets an
     * api_token. refreshCurrentUser then reloads the profile whatever the save returned.
     */
    public void saveNotificationSettings(final int pushNotificationsBits, final int pushSoundBits) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList parameters = new ArrayList();
                String pushNotifyParams = RequestUtils.buildFlagParams("pushnotify", pushNotificationsBits, 7);
                String pushSoundParams = RequestUtils.buildFlagParams("pushsound", pushSoundBits, 7);
                String url = "a-edit/prof-settings?" + pushNotifyParams + pushSoundParams;
                request(url, parameters, false);
                refreshCurrentUser();
            }
        });
    }

    /**
     * The caller's list gains an api_token entry in place.
     */
    public OperationResult searchLiked(ArrayList parameters) {
        return request("a-searchlik?", parameters, false);
    }

    public OperationResult answerCallOffer(boolean agree) {
        ArrayList parameters = new ArrayList();
        // agree sends act=agree, otherwise act=taboo.
        parameters.add(new BasicNameValuePair("act", agree ? "agree" : "taboo"));
        return request("a-calloffer", parameters, false);
    }

    /**
     * Pushes the settings held in currentUser; push flags use 7 bits, email notify 5 and email
     * subscribe 2.
     */
    public OperationResult saveProfileSettings() {
        try {
            ArrayList parameters = new ArrayList();

            // Negative push window times are wrapped by one day of 86400 seconds and written back
            // into the user, e.g. -3600 becomes 82800; a value below -86400 stays negative after
            // the single addition.
            if (currentUser.pushReceiveStartTime < 0) {
                currentUser.pushReceiveStartTime += 86400;
            }

            if (currentUser.pushReceiveEndTime < 0) {
                currentUser.pushReceiveEndTime += 86400;
            }

            parameters.add(new BasicNameValuePair("keeponline", String.valueOf(currentUser.keepOnlineInHours)));
            parameters.add(new BasicNameValuePair("pushbegin", String.valueOf(currentUser.pushReceiveStartTime)));
            parameters.add(new BasicNameValuePair("pushend", String.valueOf(currentUser.pushReceiveEndTime)));
            parameters.add(new BasicNameValuePair("dating", String.valueOf(currentUser.datingMode)));
            String pushNotifyParams = RequestUtils.buildFlagParams("pushnotify", currentUser.pushNotifyFlags, 7);
            String pushSoundParams = RequestUtils.buildFlagParams("pushsound", currentUser.pushSoundFlags, 7);
            String emailNotifyParams = RequestUtils.buildFlagParams("emailnotify", currentUser.emailNotifyFlags, 5);
            String emailSubscribeParams = RequestUtils.buildFlagParams("emailscribe", currentUser.emailSubscribeFlags, 2);
            StringBuilder url = new StringBuilder();
            url.append("a-edit/prof-settings?").append(pushNotifyParams).append(pushSoundParams).append(emailNotifyParams).append(emailSubscribeParams);

            return request(url.toString(), parameters, false);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return new OperationResult(-1, context.getString(R.string.err_internet_failed), "");
    }

    /**
     * Pages the user's own favorites by offset and limit.
     */
    public OperationResult loadFavorites(int offset, int limit) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "ownlist"));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        return request("a-showfavorites", parameters, false);
    }

    public OperationResult initTranslation(String agoraChannel, boolean isBroadcaster) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("label", agoraChannel));
        // isgroup is 1 for the broadcaster and 0 otherwise.
        parameters.add(new BasicNameValuePair("isgroup", String.valueOf(isBroadcaster ? 1 : 0)));
        return request("a-translationinit", parameters, false);
    }

    /**
     * Sends act=close for the given login to a-videocall.
     */
    public OperationResult closeVideoCall(String login, boolean completed, int archId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "close"));
        parameters.add(new BasicNameValuePair("login", login));
        return request("a-videocall", parameters, false);
    }

    public OperationResult fetchGallery() {
        return request("a-gallery", null, false);
    }

    public OperationResult closeTranslation() {
        return request("a-translationclose", new ArrayList(), false);
    }

    /**
     * Same CRC32 login value as requestAccountDelete, sent to a-accfrzreq.
     */
    public OperationResult freezeAccount() {
        CRC32 crc = new CRC32();
        crc.update((getCurrentUser().login + "<CRC_SALT>").getBytes());
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));
        return request("a-accfrzreq?", params, false);
    }

    /**
     * Lists group chats of the given type, adding the map tile x and y when the tracker has a
     * location.
     */
    public OperationResult loadChatList(final int condition) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "chat_list"));
        parameters.add(new BasicNameValuePair("type", String.valueOf(condition)));

        if (locationTracker.hasLocation()) {
            parameters.add(new BasicNameValuePair("x", String.valueOf(locationTracker.getTileX())));
            parameters.add(new BasicNameValuePair("y", String.valueOf(locationTracker.getTileY())));
        }

        return request("a-gchat?", parameters, false);
    }

    public OperationResult subscribeTranslation(String agoraChannel) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("translation", agoraChannel));
        return request("a-translationsubscribe", parameters, false);
    }

    public OperationResult blameChatUser(long chatId, long userId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "user_blame"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("user_id", String.valueOf(userId)));

        return request("a-gchat?", parameters, false);
    }

    /**
     * Pages one chat's messages by offset and limit through the msg_get action.
     */
    public OperationResult loadChatMessages(long chatId, int offset, int limit) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "msg_get"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return request("a-gchat?", parameters, false);
    }

    public OperationResult unsubscribeTranslation(String agoraChannel) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("translation", agoraChannel));
        return request("a-translationunsubscribe", parameters, false);
    }

    public OperationResult datingChatUser(long chatId, long userId) {
        ArrayList params = new ArrayList();

        params.add(new BasicNameValuePair("act", "user_dating"));
        params.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));

        return request("a-gchat?", params, false);
    }

    public OperationResult searchUserTags(String tagName) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("tagname", tagName));
        return request("a-getusertags/tagsearch/", parameters, false);
    }

    public OperationResult unsubscribeElite() {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("eliteunsubscribe", "1"));
        return request("a-plcard", parameters, false);
    }

    /**
     * The analytics event is logged before the request, so it is recorded even if leaving fails.
     */
    public OperationResult leaveChat(long chatId) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", "chat_leave"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        analytics.logEvent("anonym_action_leave_chat");

        return request("a-gchat?", parameters, false);
    }

    public OperationResult fetchGeo(int type, String label) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("type", String.valueOf(type)));
        parameters.add(new BasicNameValuePair("name", label));

        return request("a-geo?", parameters, false);
    }

    public OperationResult unsubscribeVip() {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("vipunsubscribe", "1"));
        return request("a-plcard", parameters, false);
    }

    /**
     * permission is 1 to grant moderator rights and 0 to revoke them.
     */
    public OperationResult setChatModerator(long chatId, long userId, boolean value) {
        ArrayList params = new ArrayList();

        params.add(new BasicNameValuePair("act", "moder_set"));
        params.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        params.add(new BasicNameValuePair("permission", String.valueOf(value ? 1 : 0)));

        return request("a-gchat?", params, false);
    }

    /**
     * meeting is appended to the caller's list only when positive, and the list is changed in
     * place.
     */
    public OperationResult searchMeetings(int meetingId, ArrayList parameters) {
        if (meetingId > 0) {
            parameters.add(new BasicNameValuePair("meeting", String.valueOf(meetingId)));
        }

        return request("a-searchmeet?", parameters, false);
    }

    /**
     * x and y go in the path, e.g. a-mappos/x-12/y-34; no parameter list is passed.
     */
    public OperationResult updateLocation(long x, long y) {
        Log.d(TAG, "about to update location on server to x " + x + ", y " + y);
        return request(String.format("a-mappos/x-%d/y-%d", x, y), null, false);
    }

    public OperationResult setChatAvatar(long chatId, int avatarResId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "user_ava"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("ava_id", String.valueOf(avatarResId)));
        return request("a-gchat?", parameters, false);
    }

    public OperationResult loadGmhList(String screenId, int offset, int limit) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("gmh", screenId));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        return request("a-mapi/?", parameters, false);
    }

    /**
     * On success the local status is updated and the server result returned. A failure returns -1
     * with the server's message text, and an exception returns -1 with a null message.
     */
    public OperationResult setStatus(String status) {
        String responseText = null;

        try {
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("status", status));
            OperationResult operationResult = request("a-status?", params, false);
            if (operationResult.success) {
                getCurrentUser().setStatus(status);
                return operationResult;
            } else {
                responseText = operationResult.message.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return new OperationResult(-1, responseText, null);
    }

    /**
     * Never returns null: it starts from a blank OtherUser or, when the local database holds a row
     * with this login, from that cached row, then overlays the a-page data on success. On failure
     * or exception the cached or blank user comes back unchanged.
     */
    public OtherUser loadOtherUserByLogin(String login) {
        OtherUser user = new OtherUser();

        OtherUser ormUser = new Select().from(OtherUser.class).where("login = ?", login).executeSingle();
        if (ormUser != null) {
            ormUser.initORMData();
            user = ormUser;
        }

        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", login));

        try {
            OperationResult operationResult = request("a-page?", parameters, false);

            if (operationResult.success) {
                user.updateUserData(operationResult.extras);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return user;
    }

    public OperationResult updateVideoCall(String login) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "update"));
        parameters.add(new BasicNameValuePair("login", login));
        return request("a-videocall", parameters, false);
    }

    public OperationResult fetchConstants() {
        return request("a-mapi_const?", new ArrayList(), false);
    }

    /**
     * A null user returns -1 without a request; on success the page data is merged into the given
     * user object.
     */
    public OperationResult loadOtherUserProfile(OtherUser user) {
        if (user == null) {
            return new OperationResult(-1, context.getString(R.string.err_internet_failed), "loadOtherUserProfile. user == null");
        }

        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", user.login));

        try {
            OperationResult operationResult = request("a-page?", parameters, false);

            if (operationResult.success) {
                user.updateUserData(operationResult.extras);
            }

            return operationResult;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return new OperationResult(-1, context.getString(R.string.err_internet_failed), "");
    }

    public OperationResult updateTranslation(int userId, String channel) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("agora_uid", String.valueOf(userId)));
        parameters.add(new BasicNameValuePair("label", channel));
        return request("a-translationupdate", parameters, false);
    }

    /**
     * Downloads the constant dictionary on the given executor; see fetchConstantDictionary.
     */
    public void loadConstantsAsync(final CatalogLoader catalogLoader, final TaskExecutor taskExecutor) {
        taskExecutor.execute(() -> fetchConstantDictionary(catalogLoader));
    }

    public OperationResult search(ArrayList parameters) {
        return request("a-search?", parameters, false);
    }

    public OperationResult sendReview(int score, String txt) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("rating", String.valueOf(score)));
        params.add(new BasicNameValuePair("comment", txt));

        return requestWithError("a-review?", params, R.string.err_unknown, false);
    }

    /**
     * Called by the client when the server reports it is under work. Pending calls are cancelled
     * each time, but the stub screen launches only on the first report, because status -1 is
     * written first and blocks later launches while it stays -1.
     */
    @Override
    public void onServerStub() {
        Log.d(TAG, "about to call worksOnServerStub()");
        cancelAllRequests();

        if (appPreferences.getApplicationStatus() != -1) {
            appPreferences.setApplicationStatus(-1);
            mainHandler.handler.post(() -> launchWorksOnServerStub());
        }
    }

    public void loadGiftCatalogLater(final CatalogLoader catalogLoader, final TaskExecutor taskExecutor) {
        taskExecutor.execute(() -> fetchGiftCatalog(catalogLoader, taskExecutor));
    }

    public OperationResult fetchTranslationList(String action, String agoraChannel, int offset, int limit) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", action));
        parameters.add(new BasicNameValuePair("translation", String.valueOf(agoraChannel)));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return request("a-translationcurrlist", parameters, false);
    }

    /**
     * Shows the server's warning text with duration 1.
     */
    @Override
    public void onWarning(String warning) {
        toaster.showTextWithDuration(warning, 1);
    }

    public ApiClient getHttpClient() {
        return httpClient;
    }

    /**
     * time and p page the look list; disresnew=1 is added only when forceFetch is true.
     */
    public OperationResult fetchLookList(int time, int offset, boolean forceFetch) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("time", String.valueOf(time)));
        parameters.add(new BasicNameValuePair("p", String.valueOf(offset)));

        if (forceFetch) {
            parameters.add(new BasicNameValuePair("disresnew", "1"));
        }

        return request("a-look?", parameters, false);
    }

    /**
     * Lets the client re-sign its session: true means a fresh token came back from
     * requestAuthTokenAt.
     */
    @Override
    public boolean onReauthRequested() {
        Log.d(TAG, "about to call getAPIToken()");
        return requestAuthToken().success;
    }

    public OperationResult fetchMyMeetings(int type) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "getmymeetings"));
        return request("a-meetings?", parameters, false);
    }

    /**
     * Returns the system album's photos on success and a new empty list on failure.
     */
    public ArrayList loadSystemAlbum(int albumId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("sys", String.valueOf(albumId)));

        OperationResult result = request("a-photo?", parameters, false);

        if (result.success) {
            Album album = new Album(true, albumId);
            AbstractUser.initCurrentAlbum(album, result.extras);
            return (ArrayList) album.photos;
        }

        return new ArrayList();
    }

    /**
     * Set on the first offline report and never cleared within ServerApi, so the no-connection
     * screen is launched from here at most once.
     */
    public static boolean connectionGoneShown;

    /**
     * Skips the launch if the no-connection screen is already the top activity of the running
     * task; any failure of that check is ignored and the launch goes ahead.
     */
    @Override
    public void onOffline() {
        Log.d(TAG, "about to call connectionGone()");
        if (connectionGoneShown) return;

        connectionGoneShown = true;

        try {
            List<ActivityManager.RunningTaskInfo> taskInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            Log.d("topActivity", "CURRENT Activity ::" + taskInfo.get(0).topActivity.getClassName() + " NoConnectionActivity.class.getSimpleName():" + NoConnectionActivity.class.getCanonicalName());

            if (NoConnectionActivity.class.getCanonicalName().equals(taskInfo.get(0).topActivity.getClassName())) {
                return;
            }
        } catch (Exception e) {
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because context is not known to be an activity.
        final Intent intent = new Intent(context, NoConnectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            mainHandler.handler.post(() -> startActivityFromBackground(intent));
        } catch (Exception e) {
        }
    }

    public OperationResult loadChatUserProfile(long chatId, long userId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", "user_profile"));
        parameters.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        parameters.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        return request("a-gchat?", parameters, false);
    }

    public OperationResult fetchTranslationTop(String action, int offset, int limit) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("act", action));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(offset)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        return request("a-translationtoplist", parameters, false);
    }

    /**
     * Set while onLogoutRequired runs its re-login, so a call arriving during it returns false at
     * once.
     */
    boolean reAuthInProgress = false;

    /**
     * Tries a silent re-login by device id: no credentials, signature mode "ra". It returns false,
     * meaning no logout, when that succeeds or fails with code 4, after logging
     * login_success_reauth. Other failures return true after onBadRequestLimit; codes 7 and 1
     * first wipe preferences, cookies, client flags, analytics properties, the cached user and
     * every User row in the database.
     */
    @Override
    public boolean onLogoutRequired() {
        if (reAuthInProgress) return false;

        reAuthInProgress = true;
        Timber.tag(TAG).d("about to call reAuth()");
        OperationResult reauth = logonWithParams(null, null, false, false, true, "", "");
        Timber.tag(TAG).d("reAuth() RESULT:" + reauth.success + " reauth.errno:" + reauth.code);

        if (!reauth.success && reauth.code != 4) {
            if (reauth.code == 7 || reauth.code == 1) {
                appPreferences.clearAll();
                sessionCookieManager.clearCookies(this);
                getHttpClient().resetFlags();
                analytics.clearUserProperties();
                currentUser = null;
                new Delete().from(User.class).execute();
            }
            onBadRequestLimit();
            reAuthInProgress = false;
            return true;
        }

        Bundle params = new Bundle();
        params.putString("from", "deviceid");
        analytics.logEventAll("login_success_reauth", params);
        reAuthInProgress = false;
        return false;
    }

    public OperationResult subscribeDiscount(String param) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("discount", param));
        return request("a-plcard/discountsubscribe", parameters, false);
    }

    public OperationResult loadMyPhotos() {
        OperationResult result = request("a-myfoto", null, false);
        if (result.success) {
            getCurrentUser().initAllAlbums(result.extras);
        }
        return result;
    }

    /**
     * Shows a restart message, then on the main thread finishes the home activity if one is
     * registered, or ends the process with System.exit(0) if not.
     */
    @Override
    public void onBadRequestLimit() {
        toaster.showTextWithDuration
                (
                        context.getResources().getString(R.string.err_internet_failed)
                                +
                                " "
                                +
                                context.getResources().getString(R.string.err_please_restart_app),
                        1
                );

        mainHandler.handler.post(() -> {
            if (UserHomeActivity.getInstance() != null) {
                UserHomeActivity.getInstance().finish();
            } else {
                System.exit(0);
            }
        });
    }

    public OperationResult fetchKeyAuth() {
        return request("a-keyauth/get?", new ArrayList(), false);
    }

    /**
     * Another user's tags are fetched by login; the signed-in user's are fetched with no
     * parameters and stored in the current user. notifyUserChanged runs whatever the result, so
     * the user is saved and republished even after a failure.
     */
    public OperationResult loadUserTags(AbstractUser user) {
        boolean userIsOther = user instanceof OtherUser;
        OperationResult result;

        if (userIsOther) {
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("login", user.login));
            result = request("a-getusertags", params, false);
        } else {
            result = request("a-getusertags", null, false);
        }

        if (result.success) {
            if (userIsOther) {
                user.initUserInterests(result.extras);
            } else {
                getCurrentUser().initUserInterests(result.extras);
            }
        }

        notifyUserChanged();
        return result;
    }

    public void queueFetchPaymentServices() {
        executor.execute(() -> fetchPaymentServices());
    }

    /**
     * Signed with mode "lo" and asking for JSON; cookies are cleared locally even when the server
     * call fails.
     */
    public OperationResult logout(String key) {
        ArrayList params = new ArrayList();

        if (!TextUtils.isEmpty(key)) {
            params.add(new BasicNameValuePair("token", key));
        }

        OperationResult result = requestSigned("a-logout/", params, 0, true, "lo");
        sessionCookieManager.clearCookies(this);
        return result;
    }

    public OperationResult fetchMapiService() {
        return request("a-mapi_service?", new ArrayList<BasicNameValuePair>(), false);
    }

    /**
     * action is passed through unchanged as act.
     */
    public OperationResult updateFavorite(String login, String action) {
        ArrayList parameters = new ArrayList();

        parameters.add(new BasicNameValuePair("act", action));
        parameters.add(new BasicNameValuePair("login", login));

        return request("a-showfavorites", parameters, false);
    }

    /**
     * The service name is put into the caller's list; the request then works on a copy in which
     * origin and event are set to null through putNameValue, leaving the caller's own entries for
     * those names untouched. BalanceInfo is built from the extras whether or not the request
     * succeeded.
     */
    public BalanceInfo initPayment(PaymentService service, ArrayList parameters) {
        if (parameters == null) {
            parameters = new ArrayList();
        }

        AppUtils.putNameValue(parameters, "service", service.toString());
        ArrayList params = new ArrayList(parameters);
        AppUtils.putNameValue(params, "origin", null);
        AppUtils.putNameValue(params, "event", null);
        OperationResult result = requestWithError("a-mapi_payment?", params, R.string.err_unknown, false);
        return new BalanceInfo(result.extras);
    }

    public OperationResult markChatSeen(long chatId) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("act", "chat_seen"));
        params.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));
        return request("a-gchat?", params, false);
    }

    /**
     * Signed-in user, null until loaded; getCurrentUser fills it lazily, refreshCurrentUser may
     * rebuild it, and onLogoutRequired resets it to null.
     */
    public User currentUser;

    /**
     * Reloads when the cached user is missing, has an empty login, or was not built from the
     * database. Once the app is initialized it takes the newest User row by _id, loads its ORM
     * data and publishes it. Otherwise it builds a user from the JSON kept in preferences,
     * ignoring a parse error, and when the application status is positive schedules a server
     * refresh on the executor.
     */
    public User getCurrentUser() {
        //if current user from DB is not ready, using user from Prefs
        if (currentUser == null || TextUtils.isEmpty(currentUser.login) || !currentUser.isORMInitializated) {
            User ormUser = null;

            if (LPApplication.isInitialized) {
                ormUser = new Select().from(User.class).orderBy("_id DESC").executeSingle();
                Log.v("TEST", "getUser:" + (currentUser != null ? currentUser.getId() : (ormUser != null ? " from DB:" + ormUser.getId() : " not in DB")));
            }
            if (ormUser != null) {
                currentUser = ormUser;
                currentUser.initORMData();
                currentUser.isORMInitializated = true;
                userLiveData.postValue(currentUser);
            } else {
                currentUser = new User("");
                try {
                    currentUser.updateUserData(new JSONObject(appPreferences.getUser()));
                } catch (Exception e) {
                }

                if (appPreferences.getApplicationStatus() > 0) {
                    executor.execute(() -> reloadUserProfile());
                }
            }

            Timber.tag("TEST").v("mUser:" + currentUser);
        }
        return currentUser;
    }

    public OperationResult submitSrd(String srd) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("srd", srd));
        return request("a-mapi/?", parameters, false);
    }

    /**
     * Pages another user's gift catalogue; type is fixed to 0 and offset takes pageKey.
     */
    public OperationResult loadGiftCatalog(String login, int pageKey, int pageSize) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", login));
        parameters.add(new BasicNameValuePair("type", String.valueOf(0)));
        parameters.add(new BasicNameValuePair("offset", String.valueOf(pageKey)));
        parameters.add(new BasicNameValuePair("limit", String.valueOf(pageSize)));
        return request("a-giftcat?", parameters, false);
    }

    public OperationResult moveSubscription(String param, String label) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("product", param));
        parameters.add(new BasicNameValuePair("token", label));
        return request("a-mapi_subsmove", parameters, false);
    }

    public OperationResult requestRegisterInfo() {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("info", "1"));
        return request("a-register?", parameters, false);
    }

    /**
     * The value comes first in the argument list and the key second, and the pair is sent as a
     * single parameter to a-mapi.
     */
    public OperationResult sendMapiParam(String value, String key) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair(key, value));
        return request("a-mapi/?", parameters, false);
    }

    public MutableLiveData<User> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Both new password fields are sent as given, with the CRC32 of login plus the fixed suffix as
     * iphone.
     */
    public OperationResult changePassword(String login, String password, String password2) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("passnew1", password));
        parameters.add(new BasicNameValuePair("passnew2", password2));

        CRC32 crc = new CRC32();
        crc.update((login + "<CRC_SALT>").getBytes());
        parameters.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));

        return request("a-editpass/?", parameters, false);
    }

    /**
     * type goes only when condition is 0 or more and spol only when sort is positive; group and p
     * are sent every time.
     */
    public OperationResult searchPeople(int condition, int page, int sort, int filter) {
        ArrayList params = new ArrayList();

        if (condition >= 0) {
            params.add(new BasicNameValuePair("type", String.valueOf(condition)));
        }

        if (sort > 0) {
            params.add(new BasicNameValuePair("spol", String.valueOf(sort)));
        }

        params.add(new BasicNameValuePair("group", String.valueOf(filter)));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        return request("a-searchtrn", params, false);
    }

    public OperationResult loadEvents(String type, long eventId) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("type", type));
        parameters.add(new BasicNameValuePair("id", String.valueOf(eventId)));
        return request("a-events?", parameters, false);
    }

    /**
     * A positive isStreamer goes to a-translationlike, anything else to a-translationstatus; both
     * receive the number as like.
     */
    public OperationResult likeTranslation(String agoraChannel, int isStreamer) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("translation", String.valueOf(agoraChannel)));
        params.add(new BasicNameValuePair("like", String.valueOf(isStreamer)));
        String url = isStreamer > 0 ? "a-translationlike" : "a-translationstatus";
        return request(url, params, false);
    }

    public OperationResult gradeVideoCall(String login, String archId, int grade) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("act", "grade"));
        params.add(new BasicNameValuePair("arch_id", archId));
        params.add(new BasicNameValuePair("rating", String.valueOf(grade)));
        params.add(new BasicNameValuePair("login", login));
        return request("a-videocall", params, false);
    }

    /**
     * On success the local photo state becomes 2 when hidden and 0 when shown; the fallback error
     * text depends on the direction.
     */
    public OperationResult hidePhoto(Photo photo, boolean hide) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("foto", String.valueOf(photo.id)));
        parameters.add(new BasicNameValuePair("hide", String.valueOf(hide ? 1 : 0)));

        OperationResult result = requestWithError("a-hidefoto?", parameters, hide ? R.string.err_cant_hide_photo : R.string.err_cant_unhide_photo, false);

        if (result.success) {
            photo.state = hide ? 2 : 0;
        }

        return result;
    }

    public OperationResult fetchCaptcha(String service) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("capserv", service));
        return requestWithError("a-captcha?", params, R.string.err_unknown, false);
    }

    public OperationResult setTranslationAudio(boolean isListener) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("audio", String.valueOf(isListener ? 1 : 0)));
        return request("a-translationaudio", parameters, false);
    }

    /**
     * Only the mail and pass fields build a URL; the value is URI-encoded into the path, so an @
     * becomes %40.
     */
    public OperationResult checkRegField(String value, String field) {
        ArrayList parameters = new ArrayList();
        String url = null;

        if (field.equals("mail")) {
            url = "a-regcheck/f-mail/v-" + Uri.encode(value);
        } else if (field.equals("pass")) {
            url = "a-regcheck/f-pass/v-" + Uri.encode(value);
        }

        return request(url, null, false);
    }

    /**
     * Adds the default empty signature mode to a call that has its own fallback error resource.
     */
    public OperationResult requestWithError(String serviceAction, ArrayList params, int resId, boolean shouldBeJson) {
        return requestSigned(serviceAction, params, resId, shouldBeJson, "");
    }

    /**
     * csum is sent only when a non-empty signature is given.
     */
    public OperationResult subscribeChat(long chatId, String signatureServerProperty) {
        ArrayList params = new ArrayList();

        params.add(new BasicNameValuePair("act", "chat_subscr"));
        params.add(new BasicNameValuePair("chat_id", String.valueOf(chatId)));

        if (signatureServerProperty != null && !signatureServerProperty.isEmpty()) {
            params.add(new BasicNameValuePair("csum", signatureServerProperty));
        }

        return request("a-gchat?", params, false);
    }

    /**
     * Every request, requestWithError and requestSigned call ends here. A null list is replaced by
     * a new one, while a given list is changed in place, so the caller sees the added api_token.
     * The action is appended to LPApplication.baseUrl, so actions are relative paths.
     */
    public OperationResult requestSigned(final String serviceAction, ArrayList applicationPropertyExtensions, int resId, boolean shouldBeJson, String signature) {
        ArrayList arrayList = (applicationPropertyExtensions == null) ? new ArrayList() : applicationPropertyExtensions;

        arrayList.add(new BasicNameValuePair("api_token", String.valueOf(random.nextLong())));

        OperationResult result = getHttpClient().sendRequest(LPApplication.baseUrl + serviceAction, arrayList, 0, resId, shouldBeJson, signature);

        return result;
    }

    public OperationResult sendReminder(String login) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("login", login));
        return requestWithError("a-reminder/?", params, R.string.err_remind, false);
    }

    /**
     * Main-album uploads go to a-addfoto with name and file; other albums go to a-addfoto_s,
     * naming the album as sys or num depending on isSystem. The last uploadFile argument is 1 for
     * the main album and 2 otherwise. An exception leaves the prepared -1 result with
     * err_internet_failed, and no api_token is added on this path.
     */
    public OperationResult uploadPhoto(Album currentAlbum, File photoFile, String baseFileName) {
        String url = LPApplication.baseUrl + (currentAlbum.isMain ? "a-addfoto" : "a-addfoto_s?");
        OperationResult result = new OperationResult(-1, context.getString(R.string.err_internet_failed), "");

        try {
            Object parameters[] = currentAlbum.isMain ? new Object[]{"name", baseFileName, "file", photoFile} : new Object[]{currentAlbum.isSystem ? "sys" : "num", currentAlbum.id, "name", baseFileName, "file", photoFile};

            result = httpClient.uploadFile(url, parameters, currentAlbum.isMain ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shortest path: no fallback error resource and the default empty signature mode.
     */
    public OperationResult request(String serviceAction, ArrayList applicationPropertyExtensions, boolean shouldBeJson) {
        return requestWithError(serviceAction, applicationPropertyExtensions, 0, shouldBeJson);
    }

    public OperationResult logOn(String applicationId, String code) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("login", applicationId));
        params.add(new BasicNameValuePair("code", code));

        return request("a-logon?", params, false);
    }

    /**
     * A known tag, one with a non-zero id, is added by id as the text [id]; an unknown one is
     * created from its name with category 11 and sent as a one-element JSON array to
     * a-newusertags.
     */
    public OperationResult addUserTag(Category hobby) {
        ArrayList arrayList = new ArrayList();

        if (hobby.id != 0) {
            arrayList.add(new BasicNameValuePair("tagids", String.valueOf("[" + hobby.id + "]")));
            return request("a-addusertags", arrayList, false);
        }

        JSONObject tag = new JSONObject();

        try {
            tag.put("name", hobby.name);
            tag.put("category", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        arrayList.add(new BasicNameValuePair("tags", "[" + tag.toString() + "]"));
        return request("a-newusertags", arrayList, false);
    }

    /**
     * Unlike request, serviceAction reaches the client without baseUrl and without an api_token,
     * in signature mode "get".
     */
    public OperationResult getRequest(String serviceAction, ArrayList applicationPropertyExtensions, boolean shouldBeJson) {
        return getHttpClient().sendRequest(serviceAction, applicationPropertyExtensions, 0, 0, shouldBeJson, "get");
    }

    public OperationResult deleteUserTag(int userTagId, int tagId) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("tagids", String.valueOf("[" + tagId + "]")));

        return request("a-delusertags", arrayList, false);
    }

    /**
     * crc carries the current user's uid; getCurrentUser loads the user if needed.
     */
    public OperationResult callUser(String login) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("act", "call"));
        params.add(new BasicNameValuePair("login", login));
        params.add(new BasicNameValuePair("crc", String.valueOf(getCurrentUser().uid)));
        return request("a-videocall", params, false);
    }

    public OperationResult initMapi() {
        return request("a-mapi_init", null, false);
    }

    private void retryGiftCatalogLoad(final CatalogLoader catalogLoader, final TaskExecutor taskExecutor) {
        loadGiftCatalogLater(catalogLoader, taskExecutor);
    }

    /**
     * Waits until the application status reaches 2: before that it reposts itself after 1000 ms
     * through the main handler, which queues another attempt on the executor, repeating each
     * second. Once allowed, it stores the raw response in preferences and then parses the extras,
     * so a parse error is recorded to Crashlytics after the raw text is already saved.
     */
    private void fetchGiftCatalog(final CatalogLoader catalogLoader, final TaskExecutor taskExecutor) {
        if (appPreferences.getApplicationStatus() < 2) {// попробуем позже
            mainHandler.handler.postDelayed(() -> {
                retryGiftCatalogLoad(catalogLoader, taskExecutor);
            }, 1000);
            return;
        }

        OperationResult result = request("a-giftcat?", null, false);
        try {
            if (result.success) {
                appPreferences.setGiftDictionary(result.detail);
                catalogLoader.parseGifts(result.extras);
                Timber.tag("TEST").v("Updating gift catalogue from server is completed");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Card payment with no login; see sendPurchase.
     */
    public OperationResult requestCardPayment(String amount, String paySystem, String service, String cryptogram, String owner, boolean useRecurrent) {
        return sendPurchase(amount, paySystem, service, cryptogram, owner, useRecurrent, null);
    }

    public OperationResult applyPromoCode(String code) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("code", code));
        return request("a-promocode", params, false);
    }

    /**
     * Rebuilds the user from preferences if it is missing or has no login, so currentUser is
     * non-null afterwards. Only one refresh runs at a time: a concurrent call returns code 0 with
     * empty texts at once, without waiting for the running one. On success the raw JSON goes to
     * preferences, the parsed result replaces the request's, and the user is saved and published.
     */
    public OperationResult refreshCurrentUser() {
        //if current user is not ready, using user from Prefs
        if (currentUser == null || TextUtils.isEmpty(currentUser.login)) {
            currentUser = new User("");
            try {
                currentUser.updateUserData(new JSONObject(appPreferences.getUser()));
            } catch (Exception e) {
            }
        }
        OperationResult result = new OperationResult(0, "", "");

        if (!refreshing.compareAndSet(false, true)) {
            return result;
        }

        result = request("a-myprofile", null, false);

        if (result.success) {
            try {
                appPreferences.setUser(result.detail);
                result = currentUser.updateUserData(new JSONObject(result.detail));
                currentUser.saveUser();
                userLiveData.postValue(currentUser);
                // The premium user property mirrors isStar as "true" or "false".
                analytics.getFirebaseAnalytics().setUserProperty("premium", String.valueOf(currentUser.isStar));
            } catch (Exception e) {
                Log.e(TAG, "", e);
                // The guard is reset on this early return too; otherwise every later refresh would
                // be skipped.
                refreshing.set(false);
                return new OperationResult(-1, context.getString(R.string.err_unknown), result.detail);
            }
        }

        refreshing.set(false);
        return result;
    }

    /**
     * Builds a card payment: psr carries the last notify type from preferences, cryptogram, owner
     * and login go only when non-empty, and paysys is added last.
     */
    public OperationResult sendPurchase(String amount, String paySystem, String service, String cryptogram, String owner, boolean useRecurrent, String login) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("amount", amount));

        if (!TextUtils.isEmpty(service)) {
            if (AppUtils.getNameValue(parameters, "service").isEmpty()) {
                parameters.add(new BasicNameValuePair("service", service));
            } else {
                AppUtils.putNameValue(parameters, "service", service);
            }
        }

        String lastNotifyType = appPreferences.getLastNotifyType();

        if (!TextUtils.isEmpty(lastNotifyType)) {
            parameters.add(new BasicNameValuePair("psr", lastNotifyType));
        }

        if (!TextUtils.isEmpty(cryptogram)) {
            parameters.add(new BasicNameValuePair("cryptogram", cryptogram));
        }

        if (!TextUtils.isEmpty(owner)) {
            parameters.add(new BasicNameValuePair("owner", owner));
        }

        if (!TextUtils.isEmpty(login)) {
            parameters.add(new BasicNameValuePair("login", login));
        }

        // With useRecurrent the user's saved card pay system, when non-empty, replaces the given
        // paySystem.
        if (useRecurrent) {
            parameters.add(new BasicNameValuePair("userec", "1"));

            if (getCurrentUser().cardPaysys != null && !getCurrentUser().cardPaysys.isEmpty()) {
                paySystem = getCurrentUser().cardPaysys;
            }
        }

        Log.v("TEST", "PURCHASE params count:" + parameters.size());
        parameters.add(new BasicNameValuePair("paysys", paySystem));
        OperationResult result = requestWithError("a-payment?", parameters, R.string.err_market_error, false);
        Log.v("TEST", "PURCHASE response:" + result.detail);
        return result;
    }

    /**
     * For a product purchase the product id and psr are added, service and item are set to null
     * through putNameValue unless the service is elite, and the price goes in whole units: 1990000
     * micros become 1.99. Without a product the service name is put instead. As in initPayment,
     * origin and event are nulled only in a copy, while the other additions change the caller's
     * list.
     */
    public OperationResult sendPaymentRequest(PaymentService paymentService, String productId, ProductDetails details, String token, ArrayList parameters, AppUtils appUtils, BillingManager billingManager) {
        if (parameters == null) {
            parameters = new ArrayList();
        }

        if (productId != null) {
            parameters.add(new BasicNameValuePair("product", productId));
            String lastNotifyType = appPreferences.getLastNotifyType();

            if (lastNotifyType != null && !lastNotifyType.isEmpty()) {
                parameters.add(new BasicNameValuePair("psr", lastNotifyType));
            }

            if (PaymentService.PAYMENT_SERVICE_ELITE != paymentService) {
                AppUtils.putNameValue(parameters, "service", null);
                AppUtils.putNameValue(parameters, "item", null);
            }

            if (details != null) {
                parameters.add(new BasicNameValuePair("price", String.valueOf(billingManager.getPriceMicros(details) / 1000000f)));
                parameters.add(new BasicNameValuePair("currency", billingManager.getCurrencyCode(details)));
            }
        } else {
            AppUtils.putNameValue(parameters, "service", paymentService.toString());
        }

        if (token != null) {
            parameters.add(new BasicNameValuePair("token", token));
        }

        parameters.add(new BasicNameValuePair("approve", "1"));
        parameters.add(new BasicNameValuePair("country", appUtils.getCountryIso3()));
        ArrayList params = new ArrayList(parameters);
        AppUtils.putNameValue(params, "origin", null);
        AppUtils.putNameValue(params, "event", null);
        OperationResult result = requestWithError("a-mapi_payment?", params, R.string.err_market_error, false);
        return result;
    }

    /**
     * Returns false when the client reports no network, showing err_connection_gone with duration
     * 0 only if asked.
     */
    public boolean checkConnection(boolean showToast) {
        if (!getHttpClient().getConnectivity().isNetworkAvailable()) {
            if (showToast) {
                toaster.showTextWithDuration(context.getString(R.string.err_connection_gone), 0);
            }
            return false;
        }

        return true;
    }

    /**
     * Same as callUser, with audio=1 added for a listener.
     */
    public OperationResult requestCall(String login, boolean isListener) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("act", "call"));
        params.add(new BasicNameValuePair("login", login));
        if (isListener) {
            params.add(new BasicNameValuePair("audio", String.valueOf(1)));
        }
        params.add(new BasicNameValuePair("crc", String.valueOf(getCurrentUser().uid)));
        return request("a-videocall", params, false);
    }

    public OperationResult jwtAuth(String token) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("token", token));
        return request("a-jwtauth?", parameters, false);
    }

    /**
     * The meet request goes out only if something was appended after the "?". The ages go only as
     * a pair of positive values. The activity is a separate request, URL-encoded. Both results
     * are ignored.
     */
    public void saveMeetProfile(int minAge, int maxAge, String activity, int coupleFlags, int couple) {
        // With minAge 18, maxAge 30 and nothing else, the request is
        // a-edit/prof-meet?m_bage=18&m_tage=30& with the trailing separator kept.
        StringBuilder requestParams = new StringBuilder();
        requestParams.append("a-edit/prof-").append("meet").append("?");
        // The length right after the ? is the mark that tells whether anything was appended.
        int len = requestParams.length();

        if (minAge > 0 && maxAge > 0) {
            requestParams.append("m_bage").append("=").append(minAge).append("&");
            requestParams.append("m_tage").append("=").append(maxAge).append("&");
        }

        if (coupleFlags > 0) {
            // Couple flags are expanded over 4 bits by RequestUtils.buildFlagParams.
            requestParams.append(RequestUtils.buildFlagParams("m_couple", coupleFlags, 4)).append("&");
        }

        if (couple > 0) {
            requestParams.append("couple").append("=").append(couple);
        }

        if (requestParams.length() > len) {
            request(requestParams.toString(), null, false);
        }

        if (!TextUtils.isEmpty(activity)) {
            // The activity goes as activityo to the me block, URI-encoded.
            request("a-edit/prof-me?activityo=" + Uri.encode(activity), null, false);
        }
    }

    /**
     * Logs in by login and password, by device id, or re-mounts the profile. Both credentials are
     * sent together and switch device-id auth off in preferences; with neither, and unless
     * doNotCOntactLogonService, the CRC32 of the device id plus the fixed suffix goes as iphone.
     * skipLogonService sends nothing and acts as code 0. A reauth returns the raw result at once,
     * and code 100 maps to err_connection_gone.
     */
    public OperationResult logonWithParams(final String login, final String password, boolean skipLogonService, boolean doNotCOntactLogonService, final boolean isReauth, final String captchaClassName, final String captchaText) {
        if (login != null) {
            login.length();
        }
        OperationResult result = new OperationResult(-1, null, null);
        ArrayList qlist = new ArrayList();

        if (login != null && !login.isEmpty() && password != null && !password.isEmpty()) {
            qlist.add(new BasicNameValuePair("login", login));
            qlist.add(new BasicNameValuePair("password", password));
            appPreferences.setDeviceIdAuth(false);
        }

        if (!doNotCOntactLogonService && TextUtils.isEmpty(login) && TextUtils.isEmpty(password)) {
            CRC32 crc = new CRC32();
            crc.update((LPApplication.deviceId + "<CRC_SALT>").getBytes());
            qlist.add(new BasicNameValuePair("iphone", String.valueOf(crc.getValue())));
        }

        if (!TextUtils.isEmpty(captchaClassName) && !TextUtils.isEmpty(captchaText)) {
            qlist.add(new BasicNameValuePair("cappic", captchaText));
            qlist.add(new BasicNameValuePair("capserv", captchaClassName));
        }

        try {
            if (skipLogonService) {
                result = new OperationResult(0, null, "skipping authorization");
            } else {
                if (LPApplication.deviceId != null) {
                    qlist.add(new BasicNameValuePair("device_id", LPApplication.deviceId));
                }

                if (doNotCOntactLogonService) {
                    // doNotCOntactLogonService goes to a-mountprof instead of a-logon.
                    result = requestWithError("a-mountprof?", qlist, R.string.err_internet_failed, false);
                } else {
                    result = requestSigned("a-logon?", qlist, R.string.err_internet_failed, false, isReauth ? "ra" : "");
                }

                if (isReauth) {
                    return result;
                } else if (result.code == 100) {
                    return new OperationResult(result.code, context.getString(R.string.err_connection_gone), result.detail);
                }
            }

            switch (result.code) {
                // Success refreshes the user, turns location sending on for non-star users and
                // reports the location if allowed; currentUser is non-null here because
                // refreshCurrentUser creates one.
                case 0:
                    refreshCurrentUser();

                    if (!currentUser.isStar) {
                        appPreferences.setSendLocationPermission(true);
                    }

                    try {
                        if (appPreferences.isSendLocationPermission()) {
                            locationTracker.notifyLocation(this);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    }

                    break;
                // Wrong credentials: with a server message and a positive max_fail the text gains
                // the count, so message M with attempt 2 and max_fail 5 gives "M 2 from 5";
                // otherwise err_bad_login is used.
                case 1:
                    int attempts = result.extras.optInt("attempt");
                    int maxAttempts = result.extras.optInt("max_fail");
                    new HashMap<>();

                    if (result.message != null && maxAttempts > 0) {
                        String error = String.format("%s %d from %d", result.message, attempts, maxAttempts);
                        return new OperationResult(result.code, error, result.detail);
                    }
                    return new OperationResult(result.code, context.getString(R.string.err_bad_login), result.detail);
                default:
                    break;
            }

            // A result with a message is returned as is; one without, including a code-0 success,
            // is rebuilt below with the same code and err_internet_failed as its text.
            if (result.message != null) {
                return result;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return new OperationResult(result.code, context.getString(R.string.err_internet_failed), result.detail);
    }

    /**
     * Saves on the executor and posts the user to observers; an exception from scheduling goes to
     * Crashlytics.
     */
    public void notifyUserChanged() {
        try {
            executor.execute(() -> saveCurrentUser());
            if (currentUser != null) {
                userLiveData.postValue(currentUser);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Logs mapi_const_request and the answer, then on success parses the body first, so a
     * malformed body throws before anything is stored. Valid JSON becomes the static
     * CatalogLoader.configJson, is saved in preferences, and stickers, covers and animations are
     * parsed in that order.
     */
    private void fetchConstantDictionary(final CatalogLoader catalogLoader) {
        ArrayList params = new ArrayList<>();
        Bundle bundle;

        analytics.logEvent("mapi_const_request");
        OperationResult result = request("a-mapi_const?", params, false);
        bundle = analytics.buildPurchaseBundle(result);
        analytics.logEventAll("mapi_const_answer", bundle);

        try {
            if (result.success) {
                String jsonFromServer = result.detail;
                CatalogLoader.configJson = new JSONObject(jsonFromServer);
                appPreferences.setConstDictionary(jsonFromServer);
                catalogLoader.parseStickers();
                catalogLoader.parseCovers();
                catalogLoader.parseAnimations();
                Timber.tag("TEST").v("Updating constant dictionary from server is completed");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Clears the task so the stub screen replaces whatever was open; the start is posted again to
     * the main handler, so it runs on a later turn of the main loop.
     */
    private void launchWorksOnServerStub() {
        Intent intent = new Intent(context, WorksOnServerStub.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainHandler.handler.post(() -> startActivityDirect(intent));
    }

    public static ServerApi getInstance() {
        return instance;
    }

    private void startActivityFromBackground(Intent intent) {
        ServerApi.this.context.startActivity(intent);
    }

    private void saveCurrentUser() {
        if (currentUser != null) {
            currentUser.saveUser();
        }
    }

    private void reloadUserProfile() {
        refreshCurrentUser();
    }

    /**
     * The notification is sent even when the bot login or type is empty; in that case the
     * parameters and response are also logged as empty_bot_login. The logged list text includes
     * the api_token, because requestSigned added it to bParams before this check.
     */
    private void notifyPaysourceWithBot(String botname, String botplatform, final PaywallSource paysource) {
        ArrayList bParams = new ArrayList();

        bParams.add(new BasicNameValuePair("bot_login", botname));
        bParams.add(new BasicNameValuePair("bot_type", botplatform));
        bParams.add(new BasicNameValuePair("notify", "paysource"));
        bParams.add(new BasicNameValuePair("val", String.valueOf(paysource.getId())));

        OperationResult result = request("a-setnotify", bParams, false);

        if (TextUtils.isEmpty(botname) || TextUtils.isEmpty(botplatform)) {
            Bundle params = new Bundle();
            params.putString("params", bParams.toString());
            params.putString("response", result.detail);
            analytics.logEventAll("empty_bot_login", params);
        }
    }

    private void notifyPaysource(final PaywallSource paysource) {
        ArrayList bParams = new ArrayList();
        bParams.add(new BasicNameValuePair("notify", "paysource"));
        bParams.add(new BasicNameValuePair("val", String.valueOf(paysource.getId())));
        request("a-setnotify", bParams, false);
    }

    /**
     * Sends one notify setting as notify key and val value to a-setnotify.
     */
    private void notifySetting(String key, String value) {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("notify", key));
        params.add(new BasicNameValuePair("val", value));
        request("a-setnotify", params, false);
    }

    private void startActivityDirect(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * On success the extras become the static CatalogLoader.savedConfigJson and the raw text is
     * saved. The keys of its elite object, except google, are listed comma-separated for
     * analytics, so keys card, google and sms give card,sms. Each path logs
     * payment_dictionary_available, with lp_ plus the code on failure or android_crash on an
     * exception.
     */
    private void fetchPaymentServices() {
        ArrayList params = new ArrayList();
        OperationResult result = request("a-mapi_service?", params, false);
        Bundle eventData = new Bundle();

        try {
            if (result.success) {
                CatalogLoader.savedConfigJson = result.extras;
                appPreferences.setServicesDictionary(result.detail);
                JSONObject eliteActions = CatalogLoader.savedConfigJson.optJSONObject("elite");
                if (eliteActions != null) {
                    StringBuilder services = new StringBuilder();
                    Iterator<String> servicesIterator = eliteActions.keys();
                    String serviceName;
                    while (servicesIterator.hasNext()) {
                        serviceName = servicesIterator.next();
                        if (!"google".equals(serviceName)) {
                            services.append(serviceName).append(",");
                        }
                    }
                    if (services.length() > 0) {
                        // Drops the trailing comma left by the loop.
                        services.deleteCharAt(services.length() - 1);
                    }
                    eventData.putString("payment_system", services.toString());
                } else {
                    eventData.putString("description_error", "elite is absent");
                }
                Timber.tag("TEST").v("Updating service list dictionary from server is completed:" + CatalogLoader.savedConfigJson);
            } else {
                eventData.putString("code_error", "lp_" + result.code);
                eventData.putString("description_error", result.message.toString());
            }
            eventData.putString("is_success", result.success ? "1" : "0");
            analytics.logEventAll("payment_dictionary_available", eventData);
        } catch (Exception e) {
            e.printStackTrace();
            eventData.putString("code_error", "android_crash");
            eventData.putString("description_error", e.getMessage());
            analytics.logEventAll("payment_dictionary_available", eventData);
        }
    }

    /**
     * Records in the app preferences that the account now has a password.
     */
    public void onPasswordAssigned() {
        appPreferences.getPreferences().edit().putBoolean("password_assigned", true).apply();
    }

    /**
     * Returns the whole current user from getCurrentUser.
     */
    public User getDistanceUnit() { return getCurrentUser(); }

    public User getUserPhotos() { return getCurrentUser(); }

    public OperationResult setPaymentSource(PaywallSource paysource) { return setPaywallSource(paysource); }

    public OperationResult updateUserData(String email, String password, boolean receiveInfoAgreement, String service, String captcha) {
        return changeEmail(email, password, receiveInfoAgreement, service, captcha);
    }

    /**
     * Unlike loadAlbumPhotos, passCrc is sent as given under ap plus the album id, without
     * RequestUtils.checksum; on success the album is filled from the response.
     */
    public OperationResult verifyAlbumPassword(OtherUser user, Album album, String passCrc) {
        ArrayList parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("login", user.login));
        parameters.add(new BasicNameValuePair("num", String.valueOf(album.id)));
        parameters.add(new BasicNameValuePair("ap" + album.id, passCrc));
        OperationResult result = request("a-photo?", parameters, false);
        return result.success ? AbstractUser.initCurrentAlbum(album, result.extras) : result;
    }
}
