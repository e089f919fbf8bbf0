/*
 * Tags each paywall entry point with a numeric id, a human-readable label and a group name such as
 * trial, premium, lanravo, in_trend, purse, vip_chat or vip. fromId turns a raw id back into a
 * constant, getGroup buckets constants, and toString joins id and label for display. Ids are
 * neither unique nor in order, so lookups depend on declaration order.
 */
package analytics;

public enum PaywallSource {
    TRIAL_PROMO_AFTER_REGISTRATION(54, "Триал после реги", "trial"),
    TRIAL_PROMO_AFTER_REGISTRATION_PHASE_2(85, "Триал после реги phase 2", "trial"),
    TRIAL_PROMO(95,	"Триал внутри приложения", "trial"),
    TRIAL_PROMO_PHASE_2(96,	"Триал внутри приложения phase 2", "trial"),
    PREMIUM_FROM_MY_PROFILE(19,	"Премиум из анкеты", "premium"),
    PREMIUM_TRY_PURP_MORE_TWO_POINTS(37, "Более 2-х целей знакомств", "premium"),
    PREMIUM_FROM_PAGE_COUNT(45,	"По счетчику переходов", "premium"),
    PREMIUM_FROM_UPLOAD_PHOTO_SCREEN(97, "Из окна с загрузкой фото", "premium"),
    /**
     * Id 3 is also used by PREMIUM_FROM_CHAT_FREE_CHATS_OVER further down; since fromId scans in
     * declaration order, fromId(3) returns this constant.
     */
    PREMIUM_AFTER_SEND_MESSAGE(3, "Отправка сообщения", "premium"),
    /**
     * Shares id 36 with the next constant, so fromId(36) always resolves to this one and never to
     * PREMIUM_AFTER_ANSWER_TO_QUICK_MESSAGE.
     */
    PREMIUM_AFTER_ANSWER_TO_BOT(36,	"Ответ на фейкового бота", "premium"),
    PREMIUM_AFTER_ANSWER_TO_QUICK_MESSAGE(36, "Ответ на быстрое сообщение", "premium"),
    PREMIUM_TRY_SELECT_INVISIBLE_MODE(21, "Невидимка в профиле", "premium"),
    PREMIUM_AFTER_START_STREAM_WATCH(43, "Просмотр видеотрансляции", "premium"),
    PREMIUM_TRY_CREATE_LANRAVO(98, "Создание геочата", "premium"),
    PREMIUM_FROM_SYMPATHY_I_LIKED(2, "Симпатии. Нравлюсь", "premium"),
    /**
     * Unlike the surrounding premium entries, this constant belongs to the lanravo group, so code
     * that groups by getGroup counts it separately.
     */
    PREMIUM_FROM_LANRAVO_COMMON(23, "Геочаты", "lanravo"),
    /**
     * Id 176 is repeated on the next line; fromId(176) yields PREMIUM_FROM_PROFILE, while both
     * keep distinct labels in toString.
     */
    PREMIUM_FROM_PROFILE(176, "Премиум из карточки профиля в приложении", "premium"),
    PREMIUM_FROM_WHO_LIKED_YOU_POPUP(176, "Премиум из popup Новая входящая симпатия", "premium"),
    PREMIUM_FROM_PROFILE_PRIVACY(190, "Фильтр приватности в профиле", "premium"),
    PREMIUM_FROM_LIKED_YOU_CHAT_PROMO(187, "Премиум из раздела сообщений, \"лайкнули тебя\"", "premium"),
    PREMIUM_AFTER_REVERT_VOTE(188, "Премиум при нажатии на кнопку возврата анкеты", "premium"),

    PREMIUM_FROM_CHAT_FREE_CHATS_OVER(3, "Блок чат(безлим. общение)", "premium"),
    /**
     * Carries the same label as the line above but a different id, so only toString's id prefix
     * tells the two apart.
     */
    PREMIUM_FROM_CHAT_POTENTIAL_PAIRS(207, "Блок чат(безлим. общение)", "premium"),
    PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT(27, "Блок чат(текст подарков)", "premium"),
    PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_AFTER_BOT(212, "Блок чата (текст фейкового подарок)", "premium"),
    PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_ANSWER(213, "Блок чата (обычный подарок)", "premium"),
    PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_AFTER_BOT_ANSWER(211, "Блок чата (фейковый подарок)", "premium"),
    PREMIUM_FROM_CHAT_FOR_OVERLOADED_WOMAN(206, "Блокировка сообщений перегруженным женщинам", "premium"),
    PREMIUM_FROM_MY_PROFILE_ADVANTAGES_POPUP(196, "Премиум из своего профиля через popup", "premium"),
    PREMIUM_LIKES_LIMIT_REACHED(88, "Лимит лайков", "premium"),
    PREMIUM_SPECIAL_SEARCH_FILTER_FROM_DATING(132, "Фильтры поиска", "premium"),
    PREMIUM_SPECIAL_SEARCH_FILTER_FROM_SEARCH(133, "Фильтры поиска", "premium"),
    PREMIUM_FROM_PROFILE_PRIVACY_V2(146, "private_settings", "premium"),

    /**
     * Women and men offers share id 30; fromId(30) returns PREMIUM_WOMEN_OFFER because it is
     * declared first.
     */
    PREMIUM_WOMEN_OFFER(30, "women_offer", "premium"),
    PREMIUM_MEN_OFFER(30, "men_offer", "premium"),

    GO_TO_TRENDS(14, "Поднятие в тренде", "in_trend"),
    GO_TO_TRENDS_FROM_SEARCH(15, "Поднятие из ленты в поиске", "in_trend"),
    GO_TO_TRENDS_FROM_PROMO_POPUP(163, "Поднятие из ленты в поиске", "in_trend"),
    GO_TO_TRENDS_FROM_PROFILE(179, "Поднятие из профиля", "in_trend"),

    PURSE_FROM_MY_PROFILE(18, "Кошелек из анкеты", "purse"),
    PURSE_TRY_SEND_GIFT_FROM_CHAT(1, "Подарок из чата", "purse"),
    PURSE_TRY_SEND_GIFT_FROM_CHAT_WITH_FAKE(185, "Подарок из чата с фейком", "purse"),
    PURSE_TRY_SEND_GIFT_FROM_USER_PROFILE(99, "Подарок из профиля", "purse"),

    PURSE_TRY_SEND_STREAM_GIFT_FROM_PROMO(87, "Подарок из промо в трансляции", "purse"),
    PURSE_TRY_SEND_STREAM_GIFT(86, "Подарок в трансляции", "purse"),

    TRIAL_WEEK_PROMO_AFTER_REGISTRATION(108, "Триал после реги", "trial"),
    TRIAL_WEEK_PROMO_AFTER_REGISTRATION_PHASE_2(109, "Триал после реги phase 2", "trial"),
    TRIAL_WEEK_PROMO(110, "Триал внутри приложения", "trial"),
    TRIAL_WEEK_PROMO_PHASE_2(111, "Триал внутри приложения phase 2", "trial"),
    PREMIUM_FROM_SEARCH_NEARBY_PAYWALL(122, "Премиум из поиска", "premium"),
    PREMIUM_FROM_DATING_GAME_PAYWALL(13, "Премиум из игры знакомства", "premium"),
    SPOTLIGHT_VIP_PAYWALL(136, "Премиум в центр внимания", "premium"),

    SUBSCRIPTION_AUTOMATIC_RESTORE(141, "Автоматическое восстановление подписки", "premium"),
    SUCCESS_CHAT_BLOCK(25, "Блокировка переписки при достижении 10+", "premium"),
    TRIAL_PROMO_WITH_SLIDES(143, "Триал со слайдами внутри приложения", "trial"),

    SEND_MESSAGE_TRY_WITHOUT_MESSAGE_IN(164, "Нет ответных сообщений", "premium"),
    SEND_MESSAGE_TRY_WITH_MESSAGE_IN(166, "Есть ответные сообщения", "premium"),
    BUY_VIP_CHAT(174, "Покупка vip сообщений из диалога", "vip_chat"),
    BUY_VIP_CHAT_FROM_FAKE(184, "Покупка vip сообщений из чата с фейком", "vip_chat"),
    BUY_VIP_CHAT_FROM_MY_PROFILE(195, "Покупка vip из профиля", "vip_chat"),
    BUY_VIP_CHAT_FROM_FREE_CHATS_OVER(192, "Покупка vip из popup после блокировки в мобильном приложении", "vip_chat"),
    BUY_VIP_CHAT_FROM_POTENTIAL_PAIRS(208, "Покупка vip сообщений из чата с фейком (потенциальные пары)", "vip_chat"),
    BUY_WITH_PROMO_CODE(191, "Промокод от блогера", "premium"),
    BUY_VIP_STATUS(124, "Vip status", "vip"),
    BUY_VIP_STATUS_FROM_MY_PROFILE_PROMO(216, "Баннер VIP в профиле для Premium", "vip"),
    ;
    /**
     * Set once by the constructor; label is read only by toString, while id and group have
     * getters.
     */
    private int id;
    private String label;
    private String group;

    PaywallSource(int id, String label, String group) {
        this.id = id;
        this.label = label;
        this.group = group;
    }

    /**
     * Walks values() linearly and returns the first constant whose id matches, so with duplicate
     * ids the earlier declaration wins. An id that no constant carries, such as 0, gives null, so
     * callers must check the result before use.
     */
    public static PaywallSource fromId(int id) {
        for (PaywallSource e : values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the bucket string, letting several constants such as TRIAL_PROMO and
     * TRIAL_WEEK_PROMO be treated as one category.
     */
    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // Prefixes the label with the id and a dot, so BUY_VIP_STATUS prints as "124. Vip status";
        // this keeps constants with identical labels distinguishable.
        return id + ". " + label;
    }
}
