package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

/**
 * BroadcastReceiver, отслеживающий блокировку уведомлений.
 * <p>
 * Читает из интента признак блокировки ("android.app.extra.BLOCKED_STATE")
 * и публикует результат через LiveData.
 * </p>
 * <p>
 * Используйте метод {@link #getNotificationsEnabled()}, чтобы получить {@link MutableLiveData}, содержащий
 * boolean значение: true, если уведомления не заблокированы.
 * </p>
 */
public class PowerSaveModeReceiver extends BroadcastReceiver {

    /**
     * LiveData с текущим состоянием: true, если уведомления не заблокированы.
     */
    MutableLiveData notificationsEnabled = new MutableLiveData<>();

    /**
     * Holds no value until the first broadcast arrives. The raw type means observers must cast the
     * value to Boolean themselves.
     */
    public MutableLiveData getNotificationsEnabled() {
        return notificationsEnabled;
    }

    /**
     * Обрабатывает изменение состояния блокировки уведомлений.
     * <p>
     * Извлекает из интента признак блокировки
     * и обновляет LiveData инвертированным значением.
     * </p>
     *
     * @param context  Контекст, в котором работает receiver.
     * @param intent   Интент, содержащий признак блокировки.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as not blocked, so true is posted. postValue may
        // merge rapid posts, and only the latest one is delivered.
        boolean isBlocked = intent.getBooleanExtra("android.app.extra.BLOCKED_STATE", false);
        // Публикуем true, если уведомления не заблокированы.
        notificationsEnabled.postValue(!isBlocked);
    }
}
