/*
 * Decides whether a limited-time offer is shown and drives its on-screen countdown.
 * isOfferAvailable checks the user's sex against remote flags, the shown flag and the saved
 * deadline. When the deadline has passed and the cached catalog holds a group 2 item, it saves a
 * new deadline five hours ahead and returns true. startTimer then counts down to that saved
 * deadline, posts the remaining time as text each second and hides the timer when the count ends.
 * The deadline in preferences is the state both paths share.
 */
package app.offer.timer;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.viewmodels.Event;

@HiltViewModel
public class OfferTimerViewModel extends ViewModel {
    private final MutableLiveData<Event<Boolean>> visibilityData = new MutableLiveData<>();
    public LiveData<Event<Boolean>> visibility = visibilityData; // видимость таймера
    private final MutableLiveData<Event<String>> remainingTextData = new MutableLiveData<>();
    public LiveData<Event<String>> remainingText = remainingTextData; // оставшееся время: часы и минуты
    /**
     * At most one countdown runs at a time, because startTimer cancels and replaces it and
     * cancelTimer nulls it.
     */
    private CountDownTimer timer;

    @Inject
    public OfferTimerViewModel() {
    }

    @Inject
    public ServerApi userSession;

    @Inject
    public RemoteConfigManager premiumPolicy;

    @Inject
    public AppPreferences settings;


    // часы одной цифрой и минуты двумя, без разделителя; секунды не выводятся
    private String millisToHHMMSS(long millis) {
        // Whole hours are split off first, then minutes. For 7,530,000 ms that is 2 h and 5 min
        // with 30 s left over, so the result is "205". Hours above nine print in full, so 12 h 3
        // min gives "1203".
        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hour);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        String hhmm = String.format("%1d%02d", hour, minutes);
        return hhmm;
    }

    // проверка - доступно ли это предложение
    public boolean isOfferAvailable() {

        AbstractUser user = userSession.getCurrentUser();

        // Only sexId 1 or 2 can pass this check. Any other value falls through to the final return
        // false.
        boolean bIsAvailableBySex = (user.sexId == 2 && premiumPolicy.isOfferForWomenEnabled())
                || (user.sexId == 1 && premiumPolicy.isOfferForMenEnabled());
        if (bIsAvailableBySex) { // доступность по полу

            if (settings.isOfferForWomenShown()) {
                return false;
            }
            else {
                // Проверяем, не закончилось ли у нас время отсчета таймера
                long remaining = settings.getOfferCountdownTimestamp() - System.currentTimeMillis(); // оставшееся время

                // The offer can come back only after the previous window has run out. While that
                // window is still running, the method returns false.
                if (remaining <= 0) { // нужно показать блок / установить новое значение будущего времени
                    boolean isPremiumServicePresent = false; // проверяем - есть ли в каталоге услуга из группы "premium"
                    // Any failure, such as a missing cached catalog or a malformed item, makes the
                    // offer unavailable and leaves the deadline unchanged.
                    try {
                        JSONObject catalog = CatalogLoader.savedConfigJson; // сохраненный каталог
                        JSONObject itemsJson = catalog.optJSONObject("elite"); // список платных услуг
                        Gson gson = new Gson();

                        if (itemsJson != null) {
                            // getJSONArray throws if "cloudpay" is absent, and the catch below
                            // turns that into false.
                            JSONArray servicesPay = itemsJson.getJSONArray("cloudpay"); // массив платных услуг
                            for (int i = 0; i < servicesPay.length(); i++) {
                                String serviceItemSerialized = servicesPay.getString(i); // сериализованный item услуги
                                ServiceItem serviceItem = gson.fromJson(serviceItemSerialized, ServiceItem.class);
                                Log.v("TEST", "isOfferAvailable:servicesList:premiumItem:" + serviceItemSerialized + " group:" + serviceItem.group);
                                if (serviceItem.group == 2) { // 2 - premium
                                    isPremiumServicePresent = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        return false;
                    }

                    // isPremiumServicePresent - присутствует ли в каталоге услуга PREMIUM
                    if (isPremiumServicePresent) {
                        // Время окончания отсчета (через 5 часов) сохраняем в настройки
                        settings.setOfferCountdownTimestamp(System.currentTimeMillis() + 18000000L);
                    }
                    // A true result has already saved a new deadline, so a following startTimer
                    // call counts down from this moment.
                    return isPremiumServicePresent;
                } else {
                    return false;
                }
            }
        }

        return false;
    }


    // старт (или рестарт) таймера
    public void startTimer() {
        setVisible(true);
        // Cancelling first means a restart never leaves two timers posting text.
        cancelTimer();
        long remaining = settings.getOfferCountdownTimestamp() - System.currentTimeMillis(); // оставшееся время
        if(remaining < 0) {
            return;
        }

        OfferTimerViewModel model = this;

        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onFinish() {
                Log.v("TEST", "onFinish");
                // CountDownTimer does not call onFinish after cancel, so a cancelled countdown
                // keeps the last posted visibility.
                model.setVisible(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The time is recomputed from the stored deadline instead of from
                // millisUntilFinished, so the text follows the saved value. postValue hands
                // delivery to the main thread.
                long remaining = settings.getOfferCountdownTimestamp() - System.currentTimeMillis(); // оставшееся время

                final String hhmmss = model.millisToHHMMSS(remaining);
                remainingTextData.postValue(new Event<>(hhmmss));
            }
        }.start();
    }


    /** Установка видимости**/
    public void setVisible(boolean isVisible) {
        visibilityData.postValue(new Event<>(isVisible));
    }


    // остановка таймера
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onCleared() {
        // Stopping the countdown here keeps its callbacks from posting after the view model is
        // destroyed.
        cancelTimer();
        super.onCleared();
    }
}
