/*
 * Builds a MeetingViewModel through its no-argument constructor, with no dependencies set.
 */
package app.meeting;

import dagger.internal.Factory;

public abstract class MeetingViewModel_Factory implements Factory<MeetingViewModel> {
  public static MeetingViewModel newInstance() {
    return new MeetingViewModel();
  }
}
