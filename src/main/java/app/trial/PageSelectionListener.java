package app.trial;

/*
Интерфейс установки страниц покупки пробной версии тарифа Элит через Google Play
 */

public interface PageSelectionListener {
    // вызывается при выборе страницы промо-слайдера
    void onPromoPageSelected(int selectedPageIndex, int pageCount);
}
