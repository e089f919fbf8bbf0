// Stand-in for the card-payment SDK ru.quasavia.sdk: checks card numbers and expiry dates on the device.
// It holds no merchant key, so it makes no cryptogram and no card can be charged through it.
package ru.quasavia.sdk.card;

import java.util.Calendar;

public final class Card {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        // Luhn check over 13 to 19 digits.
        public boolean isValidNumber(String number) {
            if (number == null || !number.matches("\\d{13,19}")) return false;
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int d = number.charAt(number.length() - 1 - i) - '0';
                if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
                sum += d;
            }
            return sum % 10 == 0;
        }

        // MMYY, valid through the end of that month.
        public boolean isValidExpDate(String date) {
            if (date == null || !date.matches("(0[1-9]|1[0-2])\\d\\d")) return false;
            Calendar now = Calendar.getInstance();
            int month = Integer.parseInt(date.substring(0, 2));
            int year = 2000 + Integer.parseInt(date.substring(2));
            return year > now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH);
        }

        public String getType(String number) {
            if (number == null) return "Unknown";
            if (number.startsWith("4")) return "Visa";
            if (number.matches("(5[1-5]|22[2-9]|2[3-6]|27[01]|2720).*")) return "MasterCard";
            if (number.matches("220[0-4].*")) return "Mir";
            if (number.matches("(50|5[6-9]|6).*")) return "Maestro";
            return "Unknown";
        }

        public String cardCryptogram(String number, String expDate, String cvv, String merchantId) {
            return null;
        }
    }
}
