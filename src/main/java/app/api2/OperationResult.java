/*
 * Holds the outcome of one operation: a numeric code where 0 means success, an optional message
 * and error detail, and a JSON object of extra parameters. Every field is final and set once by
 * one of three constructors, and success is always derived from code rather than passed in.
 * Equality and hashing look at code, success and message only, so two results that differ just in
 * detail or extras compare equal.
 */
package app.api2;

import org.json.JSONObject;

/**
 * Результат выполнения операции
 */
public class OperationResult {
    /**
     * Сообщение
     */
    public final CharSequence message;

    /**
     * Детали ошибки
     */
    public final String detail;

    /**
     * Код операции, 0 - всё хорошо
     */
    public final int code;

    /**
     * true, если успешное завершение
     */
    public final boolean success;

    /**
     * Доп. параметры
     */
    public final JSONObject extras;

    /**
     * A code of 0 gives success true, and any other value, such as -1, gives false; extras starts
     * as a new empty JSON object.
     */
    public OperationResult(int code, CharSequence message, String detail) {
        this.code = code;
        this.message = message;
        success = code == 0;
        this.detail = detail;
        extras = new JSONObject();
    }

    public OperationResult(int code, CharSequence message, String detail, JSONObject extras) {
        this.code = code;
        this.message = message;
        success = code == 0;
        this.detail = detail;
        this.extras = extras;
    }

    /**
     * The default result is a success with code 0, no message or detail, and empty extras.
     */
    public OperationResult() {
        success = true;
        code = 0;
        message = null;
        detail = null;
        extras = new JSONObject();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        OperationResult other = (OperationResult) obj;
        if (code != other.code) {
            return false;
        }
        if (success != other.success) {
            return false;
        }
        if (message == null) {
            if (other.message != null) {
                return false;
            }
        } else if (!message.equals(other.message)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same three fields that equals compares, with 1231 and 1237 standing for true and
     * false as in Boolean.hashCode, so equal results get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + code;
        result = 31 * result + (success ? 1231 : 1237);
        result = 31 * result + (message == null ? 0 : message.hashCode());
        return result;
    }
}
