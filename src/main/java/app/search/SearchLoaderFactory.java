package app.search;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;

/**
 * Фабрика для создания экземпляров {@link SearchLoader}.
 *
 * Этот класс инкапсулирует процесс создания {@link SearchLoader}, упрощая его инстанцирование
 * и управление зависимостями. Позволяет передавать необходимые параметры для настройки
 * поведения загрузчика поиска.
 */
public abstract class SearchLoaderFactory {

    /**
     * Создает новый экземпляр {@link SearchLoader} с заданными параметрами.
     *
     * @param rawFilter     Строка с параметрами фильтра для чтения из настроек.
     * @param        mode          Режим поиска (1 - обычный поиск, 2 - поиск по лайкам, 3 - поиск по тегам).
     * @param        filterString   URL-дружественная строка, содержащая текущие фильтры.
     * @param        preferences   Репозиторий настроек приложения для работы с фильтрами.
     * @param filterFactory поставщик фильтра поиска по умолчанию
     * @return                     Экземпляр {@link SearchLoader}, готовый к использованию
     * для загрузки результатов поиска.
     */
    public static SearchLoader create(
            String rawFilter,        // Строка с сохраненными значениями фильтров
            int mode,                         // Режим поиска
            String filterString,              // URL-дружественная строка фильтров
            AppPreferences preferences,     // Репозиторий для работы с настройками приложения
            SearchFilterProvider filterFactory
    ) {
        // Создаем и возвращаем новый экземпляр SearchLoader с переданными параметрами
        return new SearchLoader(
                rawFilter,      // Фильтры, сохраненные в настройках
                mode,                    // Режим поиска
                filterString,            // Фильтры, переданные в строке
                preferences,    // Репозиторий для работы с фильтрами
                filterFactory
        );
    }
}
