package androidx.credentials;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_other_sign_in = 2131231519;

        public static final int ic_passkey = 2131231520;

        public static final int ic_password = 2131231521;
      }

    public static final class id {
        private id() {}

        public static final int androidx_credential_pendingCredentialRequest = 2131361945;
      }

    public static final class string {
        private string() {}

        public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951658;

        public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951659;
      }
      }
