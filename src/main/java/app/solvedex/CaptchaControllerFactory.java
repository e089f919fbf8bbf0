/*
 * Builds a bare CaptchaController; the injector fills its fields afterward.
 */
package app.solvedex;

import dagger.internal.Factory;

public abstract class CaptchaControllerFactory implements Factory<CaptchaController> {
  public static CaptchaController create() {
    return new CaptchaController();
  }
}
