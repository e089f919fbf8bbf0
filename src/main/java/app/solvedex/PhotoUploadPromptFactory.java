package app.solvedex;

import dagger.internal.Factory;

/**
 * Builds a bare PhotoUploadPrompt; the injector fills its fields afterward.
 */
public abstract class PhotoUploadPromptFactory implements Factory<PhotoUploadPrompt> {
  public static PhotoUploadPrompt create() {
    return new PhotoUploadPrompt();
  }
}
