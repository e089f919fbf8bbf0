/*
 * Dagger factory that builds a ViewUtil with its plain constructor; its fields are filled in a
 * separate injection step.
 */
package app.push;

import dagger.internal.Factory;

public abstract class ViewUtilFactory implements Factory {
  public static ViewUtil create() {
    return new ViewUtil();
  }
}
