package app.api2;

import org.json.JSONObject;

/**
 * Баланс, с учетом бонуса и кармы
 */
public class BalanceInfo {
    public int balance;
    public int bonus;
    public int karma;

    /**
     * Сервис, для которого вычислялась стоимость (если есть)
     */
    public String service = "";

    /**
     * Код цены
     */
    public int cost = 0;

    /**
     * Достаточно ли средств для оплаты, -1 - никакой информации нет
     */
    public int approved = -1;

    /**
     * Сообщение
     */
    public String message = "";

    /**
     * Флаг, что информация загрузилась
     */
    public boolean loaded = false;
    /**
     * Код ошибки
     */
    public int errorCode = 0;
    public String errorMessage = null;

    /**
     * A null object leaves every default in place, and loaded stays false.
     */
    public BalanceInfo(JSONObject obj) {
        if (obj == null) {
            return;
        }

        // The opt getters return "" or 0 for missing keys. A missing "approve" therefore gives 0,
        // not the -1 default.
        service = obj.optString("serv");
        cost = obj.optInt("cost");
        approved = obj.optInt("approve");
        message = obj.optString("msg");

        balance = obj.optInt("balance");
        bonus = obj.optInt("bonus");
        karma = obj.optInt("karma");
        errorCode = obj.optInt("errno", 0);
        // No error gives an empty message. An error without an "error" key gives null.
        errorMessage = (errorCode != 0) ? obj.optString("error", null) : "";
        loaded = true;
    }

}
