/*
 * Static factory that builds a UserSearchLoader for one search type.
 */
package data.loader;

public abstract class UserSearchLoaderCreator {
    public static UserSearchLoader create(int searchType) {
        return new UserSearchLoader(searchType);
    }
}
