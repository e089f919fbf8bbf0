package ru.ok.android.sdk;

public final class R {

    private R() {
    }

    public static final class id {
        private id () {
        }

        public static final int web_view = 2131363962;
    }

    public static final class layout {
        private layout() {
        }

        public static final int oksdk_webview_activity = 2131558702;
    }
    public static final class string {
        private string() {
        }

        public static final int api_method_cant_be_empty = 2131951661;

        public static final int authorization_canceled = 2131951665;

        public static final int cancel = 2131951678;

        public static final int error_connect = 2131951868;

        public static final int error_failed_ssl_handshake = 2131951869;

        public static final int error_host_lookup = 2131951870;

        public static final int error_ssl_date_invalid = 2131951872;

        public static final int error_ssl_expired = 2131951873;

        public static final int error_ssl_id_mismatch = 2131951874;

        public static final int error_ssl_not_yet_valid = 2131951875;

        public static final int error_ssl_untrusted = 2131951876;

        public static final int error_timeout = 2131951877;

        public static final int error_unknown = 2131951878;

        public static final int invite_canceled = 2131951908;

        public static final int no_application_data = 2131952081;

        public static final int no_ok_application_installed = 2131952082;

        public static final int no_valid_token = 2131952083;

        public static final int posting_canceled = 2131952093;

        public static final int retry = 2131952102;

        public static final int suggest_canceled = 2131953341;
    }
}
