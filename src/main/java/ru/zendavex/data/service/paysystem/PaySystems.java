package ru.zendavex.data.service.paysystem;

/** The "paysystem" block of the saved app config, read by Gson. */
public class PaySystems {
    private Paysystem paysystem;

    public Paysystem getPaysystem() {
        return paysystem;
    }

    public static class Paysystem {
        private Cloudpay cloudpay;

        public Cloudpay getCloudpay() {
            return cloudpay;
        }
    }

    public static class Cloudpay {
        private String termid;

        public String getTermid() {
            return termid;
        }
    }
}
