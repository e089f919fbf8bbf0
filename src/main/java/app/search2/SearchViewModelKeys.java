/*
 * Holds a class name string in a public static field that is not final.
 */
package app.search2;

public abstract class SearchViewModelKeys {
  public static String viewModelClassName = "f5.d";
}
