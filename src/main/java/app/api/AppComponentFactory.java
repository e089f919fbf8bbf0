/*
 * Dagger factory for ServerApi: create() builds a new instance from the given ModelMapper on each
 * call.
 */
package app.api;

import dagger.internal.Factory;

import app.mapping.ModelMapper;

public abstract class AppComponentFactory implements Factory<ServerApi> {
  public static ServerApi create(ModelMapper modelMapper) {
    return new ServerApi(modelMapper);
  }
}
